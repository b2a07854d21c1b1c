/*
 * Makes one player follow the page's list. The data holder's current index picks the camera that
 * onCameraSelected binds, connects, loads entries for and preloads around; playCamera and
 * onPageSelected only move that index. Control callbacks become calls on YsLiveItemPresenter,
 * XRouter navigation or layout changes. The item's reports come back through the onPlay… and
 * on…Changed methods and go on to the View, the optional listeners and the operation bar. A body
 * that calls another public method, such as onScreenChanged, playCamera or onRetryClick, passes
 * PlayInterceptor again. Between onCreate and onDestroy the presenter is an EventBus subscriber.
 */
package com.videogo.liveplay.operation;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.cydalin.stream.view.PlayerView;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.playcommon.eventbus.ChangeScreenEvent;
import com.oblatix.playcommon.eventbus.NetworkChangeEvent;
import com.oblatix.playcommon.eventbus.device.DeviceBatteryStatusEvent;
import com.oblatix.playcommon.eventbus.device.DeviceDecryptEvent;
import com.oblatix.playcommon.eventbus.play.LeboPlayEvent;
import com.oblatix.playcommon.eventbus.play.LivePlayEvent;
import com.oblatix.playcommon.eventbus.play.PreviewBannerExtendEvent;
import com.oblatix.playcommon.eventbus.play.SchoolBannerEvent;
import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.oblatix.R;
import com.oblatix.xrouter.XRouter;
import com.videogo.device.DeviceManager;
import com.videogo.liveplay.LivePlayNavigator;
import com.videogo.liveplay.item.YsLiveItemPresenter;
import com.videogo.liveplay.robot.LivePlayStatusChangeListener;
import com.videogo.liveplay.ui.YsLivePlayCallBack;
import com.videogo.liveplay.widget.PlayItemStatusView;
import com.videogo.multiplay.MultiPlayActivity;
import com.videogo.play.component.base.interceptor.PlayInterceptor;
import com.videogo.play.component.base.item.GeneralCameraInfo;
import com.videogo.play.component.base.item.OperationInfo;
import com.videogo.play.component.base.item.OperationStatus;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerItemContract;
import com.videogo.play.component.base.item.PlayerItemDataHolder;
import com.videogo.play.component.base.operation.BasePlayerOperationDataHolder;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.xrouter.navigator.DeviceNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.arch.BasePresenter;
import io.reactivex.disposables.Disposable;

/**
 * The live play page's presenter: plays the page's cameras one at a time through its item
 * presenter, keeps the page's operations, counts the played seconds once a second while the page
 * is shown, preloads the cameras beside the current one and hears the app's events.
 * <p>
 * Each public method runs as AspectJ's woven code runs: it packs itself, its arguments and its
 * join point into its closure and hands the linked join point to PlayInterceptor's around advice,
 * whose proceed runs the closure, which runs the body (aroundBodyN, a named body or its own).
 */
public class YsLiveOperationPresenter extends BasePresenter implements YsLiveOperationListener, YsLiveOperationHelper.Callback {

    /** The page. */
    public interface View {
        /**
         * The activity is also the item presenter's context and the parent of the entries popup.
         */
        Activity getActivity();

        void closePage();

        /** Runs the page's action on the picture: between fitting and filling the video area. */
        void performAction();

        /** Shows the zoom value. */
        void updateValue(float value);

        /**
         * Read by onPositionSelected, onLandscapeClick and onBackClick to choose their action.
         */
        boolean isLandscape();

        void setLandscape(boolean landscape);

        void showCamera(String name);

        void showPlayedTime(int seconds);

        /**
         * Either name is null where no camera was preloaded, such as before the first camera.
         */
        void showNeighbours(String previous, String next);

        /**
         * Called only for battery reports of the current camera.
         */
        void showBattery(int power, boolean charging);

        /**
         * Gets a string resource id and whether the banner shows.
         */
        void showBanner(int text, boolean show);

        /**
         * The delay the item reports, passed on unchanged.
         */
        void showDelay(float seconds);

        /**
         * Width over height; called only for a height above zero.
         */
        void setVideoRatio(float ratio);

        /**
         * False while the item talks or records.
         */
        void setCameraChangeEnabled(boolean enabled);
    }

    /** The type of a device message that tells of an alarm. */
    public static final int MESSAGE_ALARM = 1;
    /** The flags ajc links its around closures with. */
    private static final int AROUND_FLAGS = 69648;
    /**
     * Holds one static part per method name, filled on first use. It is declared before
     * vipPreviewStaticPart because that field's initializer already calls staticPart, and static
     * fields are set in text order.
     */
    private static final Map<String, JoinPoint.StaticPart> STATIC_PARTS = new HashMap<>();
    /**
     * Built at class load for openVipPreview, the one wrapper that makes its join point directly
     * instead of through joinPoint.
     */
    public static final JoinPoint.StaticPart vipPreviewStaticPart = staticPart("openVipPreview");

    public final View view;
    public final YsLiveOperationViewHolder operationView;
    public final BasePlayerOperationDataHolder<?> operationDataHolder;
    /**
     * Built and owned here; onDestroy stops it.
     */
    public final YsLiveItemPresenter itemPresenter;
    public final YsLiveOperationHelper operationHelper;
    /**
     * Null until the first menu. Each onShowMenu replaces it, and onDestroy dismisses and clears
     * it.
     */
    public LiveValueAddPopup valueAddPopupOperation;
    /**
     * Both listeners may stay null; every use in this class checks first.
     */
    public YsLivePlayCallBack playCallBack;
    public LivePlayStatusChangeListener statusListener;
    /**
     * Held while counting runs; aroundBody6 disposes it and sets it back to null.
     */
    public Disposable updateFlowDisposable;
    public Disposable preloadDisposable;
    /**
     * Read and cleared by onResume, which then reloads the entries.
     */
    public boolean vipPreviewOpened;
    /** The seconds the current camera has played while the page was shown. */
    public volatile int playedSeconds;

    public YsLiveOperationPresenter(View view, YsLiveOperationViewHolder operationView,
                                    BasePlayerOperationDataHolder<?> operationDataHolder, PlayerView playerView,
                                    PlayItemStatusView statusView) {
        this.view = view;
        this.operationView = operationView;
        this.operationDataHolder = operationDataHolder;
        // The view must already return its activity here, as the item presenter is built with it
        // as context. The item also installs its click listener on the status view at once.
        itemPresenter = new YsLiveItemPresenter(view.getActivity(), playerView, statusView, this);
        // The helper reports back through onOperationsLoaded and onPresetListLoaded.
        operationHelper = new YsLiveOperationHelper(this);
    }

    /** The page's state: the same holder as operationDataHolder. */
    public BasePlayerOperationDataHolder<?> getStateHolder() {
        return operationDataHolder;
    }

    /**
     * Synchronized on the class, so two threads never scan for and store names in the HashMap at
     * the same time.
     */
    private static synchronized JoinPoint.StaticPart staticPart(String method) {
        JoinPoint.StaticPart staticPart = STATIC_PARTS.get(method);
        if (staticPart == null) {
            for (Method declared : YsLiveOperationPresenter.class.getDeclaredMethods()) {
                // Static methods are skipped because several bodies share the name of their woven
                // wrapper, such as onLivePlayEvent, and the join point must describe the instance
                // method.
                if (declared.getName().equals(method) && !Modifier.isStatic(declared.getModifiers())) {
                    staticPart = Factory.makeEncSJP(declared);
                    STATIC_PARTS.put(method, staticPart);
                }
            }
        }
        // Null if no instance method has that name. Nothing is stored then, so each later call
        // scans again.
        return staticPart;
    }

    private JoinPoint joinPoint(String method, Object... args) {
        // The presenter is both the caller and the target. args are the wrapper's own, boxed, and
        // an empty array when there are none.
        return Factory.makeJP(staticPart(method), this, this, args);
    }

    private static void weave(AroundClosure closure) {
        // The interceptor gets the closure already linked to its join point. A body runs only when
        // the interceptor proceeds with it, never from here.
        PlayInterceptor.getInstance().intercept(closure.linkClosureAndJoinPoint(AROUND_FLAGS));
    }

    private PlayerItemDataHolder currentItem() {
        return itemPresenter.getDataHolder();
    }

    private static String cameraName(Object dataInfo) {
        // A null data info gives a null name; otherwise the value must be a PlayDataInfo or the
        // cast throws.
        return dataInfo == null ? null : ((PlayDataInfo) dataInfo).getCameraInfoEx().getResourceInfo().getResourceName();
    }

    // The page's life

    public void onCreate() {
        weave(new YsLiveOperationPresenter$AjcClosure1(new Object[]{this, joinPoint("onCreate")}));
    }

    public static void aroundBody0(YsLiveOperationPresenter p) {
        // Registers the @Subscribe methods below. EventBus throws on a second register of the same
        // object, so onCreate runs once per onDestroy, which unregisters.
        EventBus.getDefault().register(p);
        // From here on, each change of the holder's current camera, as set by playCamera or
        // onPageSelected, calls onCameraSelected with the new index.
        p.operationDataHolder.setOnCurrentChanged(p::onCameraSelected);
    }

    public void onResume() {
        weave(new YsLiveOperationPresenter$AjcClosure13(new Object[]{this, joinPoint("onResume")}));
    }

    /** After the VIP preview the operations are loaded again, as the user may have bought some. */
    public static void aroundBody12(YsLiveOperationPresenter p) {
        // Tells the holder the page is active again; onPause sets it back to false.
        p.operationDataHolder.setActive(true);
        if (p.vipPreviewOpened) {
            // Cleared before the refresh, so a later resume without a new preview does not reload
            // again.
            p.vipPreviewOpened = false;
            p.onRefreshClick();
        }
        p.itemPresenter.resume();
        // Counting restarts with each resume. playedSeconds keeps its value across pause and
        // resume and is reset only when a camera is selected.
        p.startUpdateFlow();
    }

    public void onPause() {
        weave(new YsLiveOperationPresenter$AjcClosure15(new Object[]{this, joinPoint("onPause")}));
    }

    public static void aroundBody14(YsLiveOperationPresenter p) {
        p.operationDataHolder.setActive(false);
        // Only counting stops here; the item presenter is not paused.
        p.stopUpdateFlow();
    }

    public void onDestroy() {
        weave(new YsLiveOperationPresenter$AjcClosure29(new Object[]{this, joinPoint("onDestroy")}));
    }

    public static void aroundBody28(YsLiveOperationPresenter p) {
        // Unregistered first, so no event can connect the camera again after the stop below.
        EventBus.getDefault().unregister(p);
        if (p.valueAddPopupOperation != null) {
            // Dismissed so the popup window does not outlive the page.
            p.valueAddPopupOperation.dismissLiveValueAdd();
            p.valueAddPopupOperation = null;
        }
        // Disposes a running entries request, so onOperationsLoaded cannot run after destroy.
        p.operationHelper.release();
        p.itemPresenter.stop();
        p.release();
    }

    /** Counts the played seconds once a second, while the page is shown. */
    public void startUpdateFlow() {
        weave(new YsLiveOperationPresenter$AjcClosure3(new Object[]{this, joinPoint("startUpdateFlow")}));
    }

    /**
     * Each tick maps to whether the item plays at that moment.
     */
    public static boolean mapUpdateTick(YsLiveOperationPresenter p, long tick) {
        return p.itemPresenter.isPlaying();
    }

    public static void handleUpdateTickResult(YsLiveOperationPresenter p, boolean playing) {
        // One second is added per tick that found the item playing. For example, ten ticks with
        // three of them while stopped add seven.
        if (playing) {
            p.playedSeconds++;
        }
    }

    public void stopUpdateFlow() {
        weave(new YsLiveOperationPresenter$AjcClosure7(new Object[]{this, joinPoint("stopUpdateFlow")}));
    }

    public static void aroundBody6(YsLiveOperationPresenter p) {
        // Nulling the field makes a second stop do nothing.
        if (p.updateFlowDisposable != null) {
            p.updateFlowDisposable.dispose();
            p.updateFlowDisposable = null;
        }
    }

    // The cameras

    /** Plays this camera of the page's list. */
    public void playCamera(String deviceSerial, int channelNo) {
        // Both arguments travel twice: in the closure's array for the body, and in the join point
        // for the interceptor.
        weave(new YsLiveOperationPresenter$AjcClosure35(new Object[]{this, deviceSerial, channelNo,
                joinPoint("playCamera", deviceSerial, channelNo)}));
    }

    public static void aroundBody34(YsLiveOperationPresenter p, String deviceSerial, int channelNo) {
        GeneralCameraInfo camera = new GeneralCameraInfo(deviceSerial, channelNo);
        List<GeneralCameraInfo> cameras = p.operationDataHolder.getCameraList();
        for (int i = 0; i < cameras.size(); i++) {
            // Every camera that isSameCamera accepts is made current in turn, so with duplicates
            // the last index wins; with no match the current camera stays as it is.
            if (cameras.get(i).isSameCamera(camera)) {
                // setCurrent leads to onCameraSelected through the listener installed in onCreate.
                p.operationDataHolder.setCurrent(i);
            }
        }
    }

    /** The current camera changed: plays it, loads its operations and preloads its neighbours. */
    public void onCameraSelected(int index) {
        weave(new YsLiveOperationPresenter$AjcClosure23(new Object[]{this, index, joinPoint("onCameraSelected", index)}));
    }

    public static void aroundBody22(YsLiveOperationPresenter p, int index) {
        GeneralCameraInfo camera = p.operationDataHolder.getCameraInfo(index);
        // An index past the list gives no camera, and nothing changes.
        if (camera == null) {
            return;
        }
        // Counting starts from zero for each selected camera.
        p.playedSeconds = 0;
        // bind must come first, because showCamera and onOperationsLoaded read the newly bound
        // holder through currentItem.
        p.itemPresenter.bind(p.operationDataHolder.createItemDataHolder(camera.mDeviceSerial, camera.mChannelNo));
        p.view.showCamera(cameraName(p.currentItem().getPlayDataInfo()));
        p.itemPresenter.connect();
        p.refreshOperation();
        // Page size 1 means one camera per page, so for index 3 the names shown are those of
        // cameras 2 and 4.
        p.preloadCameraInfo(index, p.operationDataHolder.getCameraList().size(), 1);
    }

    /** The page moved to the camera at this index. */
    public void onPageSelected(int index) {
        weave(new YsLiveOperationPresenter$AjcClosure71(new Object[]{this, index, joinPoint("onPageSelected", index)}));
    }

    public static void aroundBody70(YsLiveOperationPresenter p, int index) {
        // An index outside the list leaves the current camera as it is.
        if (p.operationDataHolder.getCameraInfo(index) != null) {
            p.operationDataHolder.setCurrent(index);
        }
    }

    /** Another camera of the current device: its channel. */
    @Override
    public void onCameraSwitch(int type, boolean openDomeCam, boolean openRobotCam) {
        weave(new YsLiveOperationPresenter$AjcClosure5(new Object[]{this, type, openDomeCam, openRobotCam,
                joinPoint("onCameraSwitch", type, openDomeCam, openRobotCam)}));
    }

    public static void aroundBody4(YsLiveOperationPresenter p, int type, boolean openDomeCam, boolean openRobotCam) {
        // type is taken as the channel number of the current device; a channel missing from the
        // page's list does not play.
        p.playCamera(p.currentItem().getDeviceSerial(), type);
    }

    @Override
    public void onChannelSwitched(boolean z, int i) {
        weave(new YsLiveOperationPresenter$AjcClosure167(new Object[]{this, z, i, joinPoint("onChannelSwitched", z, i)}));
    }

    public static void aroundBody166(YsLiveOperationPresenter p, boolean z, int channelNo) {
        // Like onCameraSwitch, this plays only a channel that the page's list holds.
        p.playCamera(p.currentItem().getDeviceSerial(), channelNo);
    }

    @Override
    public void onChangeEnabled(boolean canChange) {
        weave(new YsLiveOperationPresenter$AjcClosure89(new Object[]{this, canChange, joinPoint("onChangeEnabled", canChange)}));
    }

    public static void aroundBody88(YsLiveOperationPresenter p, boolean canChange) {
        // Reached from YsLiveItemPresenter on each operation status, with false while talking or
        // recording.
        p.view.setCameraChangeEnabled(canChange);
    }

    /** Reads the cameras of the pages before and after page i (of size pages) ahead of time. */
    public void preloadCameraInfo(int i, int size, int pageSize) {
        weave(new YsLiveOperationPresenter$AjcClosure43(new Object[]{this, i, size, pageSize,
                joinPoint("preloadCameraInfo", i, size, pageSize)}));
    }

    public static void preloadPreviousCameraInfo(YsLiveOperationPresenter p, int index, SparseArray<Object> cameras, int value) {
        // Both neighbours load the same way, through preload.
        preload(p, index, cameras);
    }

    public static void preloadNextCameraInfo(YsLiveOperationPresenter p, int index, SparseArray<Object> cameras, int value) {
        preload(p, index, cameras);
    }

    private static void preload(YsLiveOperationPresenter p, int index, SparseArray<Object> cameras) {
        // The camera's data info is stored under its own index. An index outside the list stores
        // nothing, so that neighbour's name later shows as null.
        GeneralCameraInfo camera = p.operationDataHolder.getCameraInfo(index);
        if (camera != null) {
            cameras.put(index, PlayDeviceManger.INSTANCE.getPlayDataInfo(camera.mDeviceSerial, camera.mChannelNo));
        }
    }

    /** Shows the names of the preloaded cameras of the pages before and after page i. */
    void onCameraInfoPreloaded(SparseArray<Object> cameras, int i, int pageSize) {
        // For page 0 the key before is -1, which SparseArray.get answers with null, so the
        // previous name is null.
        view.showNeighbours(cameraName(cameras.get((i - 1) * pageSize)), cameraName(cameras.get((i + 1) * pageSize)));
    }

    // The operations and their entries

    /** Loads the current device's entries (from the server the first time). */
    public void refreshOperation() {
        weave(new YsLiveOperationPresenter$AjcClosure33(new Object[]{this, joinPoint("refreshOperation")}));
    }

    @Override
    public void onOperationsLoaded(String deviceSerial, List<OperationInfo> operationInfos) {
        // Answers for a device that is no longer current are dropped. The entries are keyed by
        // serial only, so every channel of a device gets the same ones.
        if (deviceSerial.equals(currentItem().getDeviceSerial())) {
            currentItem().setOperationInfos(operationInfos);
            updateOperationInfos();
        }
    }

    /** Pushes the current camera's entries to the operation bar. */
    public void updateOperationInfos() {
        weave(new YsLiveOperationPresenter$AjcClosure19(new Object[]{this, joinPoint("updateOperationInfos")}));
    }

    /** Shows the current camera's entries in a popup over the anchor. */
    @Override
    public void onShowMenu(android.view.View anchor) {
        weave(new YsLiveOperationPresenter$AjcClosure25(new Object[]{this, anchor, joinPoint("onShowMenu", anchor)}));
    }

    public static void aroundBody24(YsLiveOperationPresenter p, android.view.View anchor) {
        if (p.valueAddPopupOperation != null) {
            // The old popup is dismissed before it is replaced, so at most one stays open.
            p.valueAddPopupOperation.dismissLiveValueAdd();
        }
        // Built from the entries that onOperationsLoaded last stored on the current item.
        p.valueAddPopupOperation = new LiveValueAddPopup(p.view.getActivity(), p.currentItem().getOperationInfos());
        p.valueAddPopupOperation.show(anchor);
    }

    @Override
    public void onRefreshClick() {
        weave(new YsLiveOperationPresenter$AjcClosure87(new Object[]{this, joinPoint("onRefreshClick")}));
    }

    @Override
    public void onRetryClick() {
        weave(new YsLiveOperationPresenter$AjcClosure17(new Object[]{this, joinPoint("onRetryClick")}));
    }

    public void onOperationClick(OperationType type) {
        weave(new YsLiveOperationPresenter$AjcClosure39(new Object[]{this, type, joinPoint("onOperationClick", type)}));
    }

    public static void aroundBody38(YsLiveOperationPresenter p, OperationType type) {
        // Reached from YsLiveItemPresenter.onOperationClick after a failed operation is clicked on
        // the status view.
        p.itemPresenter.handleOperation(type);
    }

    // The buttons

    @Override
    public void onCaptureClick() {
        weave(new YsLiveOperationPresenter$AjcClosure31(new Object[]{this, joinPoint("onCaptureClick")}));
    }

    public static void aroundBody30(YsLiveOperationPresenter p) {
        // The item presenter's onCaptured shows the saved path as a toast.
        p.itemPresenter.snapshot();
    }

    @Override
    public void onRecordClick() {
        weave(new YsLiveOperationPresenter$AjcClosure37(new Object[]{this, joinPoint("onRecordClick")}));
    }

    public static void aroundBody36(YsLiveOperationPresenter p) {
        // Recording starts through startOperation and ends through stopRecord. Its state comes
        // back as onRecordChanged, which marks the operation bar.
        p.itemPresenter.startOperation(OperationType.RECORD);
    }

    @Override
    public void onStopRecordClick() {
        weave(new YsLiveOperationPresenter$AjcClosure41(new Object[]{this, joinPoint("onStopRecordClick")}));
    }

    public static void aroundBody40(YsLiveOperationPresenter p) {
        p.itemPresenter.stopRecord();
    }

    @Override
    public void onTalkClick() {
        weave(new YsLiveOperationPresenter$AjcClosure45(new Object[]{this, joinPoint("onTalkClick")}));
    }

    public static void aroundBody44(YsLiveOperationPresenter p) {
        // Talk goes through the same handleOperation as a retried operation; its state returns
        // through onTalkChanged.
        p.itemPresenter.handleOperation(OperationType.TALK);
    }

    @Override
    public void onTalkStateChanged(boolean isTalk) {
        weave(new YsLiveOperationPresenter$AjcClosure181(new Object[]{this, isTalk, joinPoint("onTalkStateChanged", isTalk)}));
    }

    @Override
    public boolean isTalking() {
        // The item's answer is a nullable Boolean; null counts as not talking.
        return Boolean.TRUE.equals(itemPresenter.isTalking());
    }

    @Override
    public boolean isRecording() {
        return itemPresenter.isRecording();
    }

    @Override
    public void onSoundClick() {
        weave(new YsLiveOperationPresenter$AjcClosure51(new Object[]{this, joinPoint("onSoundClick")}));
    }

    public static void aroundBody50(YsLiveOperationPresenter p) {
        // Sound changes come back through the item's onSoundChanged as onLiveStatusChanged.
        p.itemPresenter.mute();
    }

    @Override
    public void onSoundSwitchChanged(boolean isChecked) {
        weave(new YsLiveOperationPresenter$AjcClosure73(new Object[]{this, isChecked, joinPoint("onSoundSwitchChanged", isChecked)}));
    }

    public static void aroundBody72(YsLiveOperationPresenter p, boolean isChecked) {
        p.itemPresenter.performOperation(YsLiveItemPresenter.OPERATION_SOUND, isChecked);
    }

    @Override
    public void onPlayClick() {
        weave(new YsLiveOperationPresenter$AjcClosure53(new Object[]{this, joinPoint("onPlayClick")}));
    }

    public static void aroundBody52(YsLiveOperationPresenter p) {
        p.itemPresenter.connect();
    }

    @Override
    public void onStopClick() {
        weave(new YsLiveOperationPresenter$AjcClosure55(new Object[]{this, joinPoint("onStopClick")}));
    }

    public static void aroundBody54(YsLiveOperationPresenter p) {
        // Stopping does not reset playedSeconds; only a new selection does.
        p.itemPresenter.stop();
    }

    @Override
    public void onPauseClick() {
        weave(new YsLiveOperationPresenter$AjcClosure57(new Object[]{this, joinPoint("onPauseClick")}));
    }

    public static void aroundBody56(YsLiveOperationPresenter p) {
        p.itemPresenter.pause();
        // The count is shown right away instead of at the next tick.
        p.view.showPlayedTime(p.playedSeconds);
    }

    @Override
    public void onResumeClick() {
        weave(new YsLiveOperationPresenter$AjcClosure59(new Object[]{this, joinPoint("onResumeClick")}));
    }

    public static void aroundBody58(YsLiveOperationPresenter p) {
        p.itemPresenter.resume();
        // As after a pause, the count is shown right away.
        p.view.showPlayedTime(p.playedSeconds);
    }

    @Override
    public void onPrivacyClick() {
        weave(new YsLiveOperationPresenter$AjcClosure121(new Object[]{this, joinPoint("onPrivacyClick")}));
    }

    /** Ends the privacy mode. */
    public static void aroundBody120(YsLiveOperationPresenter p) {
        // Reached from the status view's privacy click through YsLiveItemPresenter.onPrivacyClick.
        p.itemPresenter.performOperation(YsLiveItemPresenter.OPERATION_PRIVACY, false);
    }

    @Override
    public void onPrivacySwitchChanged(boolean isChecked) {
        weave(new YsLiveOperationPresenter$AjcClosure163(new Object[]{this, isChecked, joinPoint("onPrivacySwitchChanged", isChecked)}));
    }

    public static void aroundBody162(YsLiveOperationPresenter p, boolean isChecked) {
        // The item reports a privacy change through onSwitchChanged, which calls updateSwitchState
        // and redraws the status.
        p.itemPresenter.performOperation(YsLiveItemPresenter.OPERATION_PRIVACY, isChecked);
    }

    /** The device's privacy switch is now on or off: the switch and the playback entry show it. */
    public void updateSwitchState(boolean on) {
        weave(new YsLiveOperationPresenter$AjcClosure201(new Object[]{this, on, joinPoint("updateSwitchState", on)}));
    }

    @Override
    public void onSleepClick() {
        weave(new YsLiveOperationPresenter$AjcClosure193(new Object[]{this, joinPoint("onSleepClick")}));
    }

    public static void aroundBody192(YsLiveOperationPresenter p) {
        // Sleep is the device switch that is turned on here and off in onWakeUpClick.
        p.itemPresenter.setDeviceSwitch(DeviceSwitchType.SLEEP, true);
    }

    @Override
    public void onWakeUpClick() {
        weave(new YsLiveOperationPresenter$AjcClosure195(new Object[]{this, joinPoint("onWakeUpClick")}));
    }

    public static void aroundBody194(YsLiveOperationPresenter p) {
        p.itemPresenter.setDeviceSwitch(DeviceSwitchType.SLEEP, false);
    }

    @Override
    public void onZoomChanged(float x) {
        weave(new YsLiveOperationPresenter$AjcClosure137(new Object[]{this, x, joinPoint("onZoomChanged", x)}));
    }

    @Override
    public void onWideAngleClick() {
        weave(new YsLiveOperationPresenter$AjcClosure135(new Object[]{this, joinPoint("onWideAngleClick")}));
    }

    /** A tap on the video shows or hides the operation bar in landscape. */
    @Override
    public void onPositionSelected(float x, float y) {
        weave(new YsLiveOperationPresenter$AjcClosure47(new Object[]{this, x, y, joinPoint("onPositionSelected", x, y)}));
    }

    public static void aroundBody46(YsLiveOperationPresenter p, float x, float y) {
        // Taps in portrait do nothing. In landscape a shown bar hides and a hidden one shows.
        if (p.view.isLandscape()) {
            p.onScreenChanged(true, !p.operationView.isLandscapeBarShown());
        }
    }

    // The screen

    /** Lays the page out for landscape or portrait, with the landscape operation bar shown or not. */
    public void onScreenChanged(boolean landscape, boolean showBar) {
        weave(new YsLiveOperationPresenter$AjcClosure27(new Object[]{this, landscape, showBar,
                joinPoint("onScreenChanged", landscape, showBar)}));
    }

    public static void aroundBody26(YsLiveOperationPresenter p, boolean landscape, boolean showBar) {
        p.view.setLandscape(landscape);
        // The bar never shows in portrait, so onScreenChanged(false, true) hides it.
        p.operationView.showLandscapeBar(landscape && showBar);
    }

    @Override
    public void onFullScreenClick() {
        weave(new YsLiveOperationPresenter$AjcClosure67(new Object[]{this, joinPoint("onFullScreenClick")}));
    }

    public static void aroundBody66(YsLiveOperationPresenter p) {
        // Full screen means landscape with the bar shown.
        p.onScreenChanged(true, true);
    }

    @Override
    public void onExitFullScreenClick() {
        weave(new YsLiveOperationPresenter$AjcClosure77(new Object[]{this, joinPoint("onExitFullScreenClick")}));
    }

    public static void aroundBody76(YsLiveOperationPresenter p) {
        p.onScreenChanged(false, false);
    }

    @Override
    public void onLandscapeClick() {
        weave(new YsLiveOperationPresenter$AjcClosure79(new Object[]{this, joinPoint("onLandscapeClick")}));
    }

    public static void aroundBody78(YsLiveOperationPresenter p) {
        // Flips the orientation. Turning to landscape shows the bar; turning to portrait hides it
        // by onScreenChanged's rule.
        p.onScreenChanged(!p.view.isLandscape(), true);
    }

    /** Back leaves landscape first, then the page. */
    @Override
    public void onBackClick() {
        weave(new YsLiveOperationPresenter$AjcClosure81(new Object[]{this, joinPoint("onBackClick")}));
    }

    public static void aroundBody80(YsLiveOperationPresenter p) {
        if (p.view.isLandscape()) {
            // Both branches call the woven wrappers, so the interceptor sees them as calls of
            // their own.
            p.onExitFullScreenClick();
        } else {
            p.onCloseClick();
        }
    }

    @Override
    public void onCloseClick() {
        weave(new YsLiveOperationPresenter$AjcClosure133(new Object[]{this, joinPoint("onCloseClick")}));
    }

    // Other pages

    @Override
    public void onSettingClick() {
        weave(new YsLiveOperationPresenter$AjcClosure117(new Object[]{this, joinPoint("onSettingClick")}));
    }

    public static void aroundBody116(YsLiveOperationPresenter p) {
        // Device pages come from DeviceNavigator and the live play page's own pages from
        // LivePlayNavigator; both are reached through XRouter.
        XRouter.getRouter().create(DeviceNavigator.class).toCameraSettingActivity(p.currentItem().getDeviceSerial(),
                p.currentItem().getChannelNo());
    }

    @Override
    public void onAlarmClick() {
        weave(new YsLiveOperationPresenter$AjcClosure189(new Object[]{this, joinPoint("onAlarmClick")}));
    }

    public static void aroundBody188(YsLiveOperationPresenter p) {
        XRouter.getRouter().create(DeviceNavigator.class).toDeviceDefenceWarningToneActivity(p.currentItem().getDeviceSerial());
    }

    @Override
    public void onCloudClick() {
        weave(new YsLiveOperationPresenter$AjcClosure141(new Object[]{this, joinPoint("onCloudClick")}));
    }

    public static void aroundBody140(YsLiveOperationPresenter p) {
        XRouter.getRouter().create(DeviceNavigator.class).toCloudManageActivity();
    }

    /** The grid of the current camera's space. */
    @Override
    public void onMultiScreenClick() {
        weave(new YsLiveOperationPresenter$AjcClosure123(new Object[]{this, joinPoint("onMultiScreenClick")}));
    }

    public static void aroundBody122(YsLiveOperationPresenter p) {
        Activity activity = p.view.getActivity();
        PlayDataInfo dataInfo = (PlayDataInfo) p.currentItem().getPlayDataInfo();
        // Started with a plain Intent rather than through XRouter. The group id comes from the
        // current camera's resource info, which must be a PlayDataInfo.
        activity.startActivity(new Intent(activity, MultiPlayActivity.class)
                .putExtra(MultiPlayActivity.EXTRA_GROUP_ID, dataInfo.getCameraInfoEx().getResourceInfo().getGroupId()));
    }

    @Override
    public void onPlaybackClick() {
        weave(new YsLiveOperationPresenter$AjcClosure127(new Object[]{this, joinPoint("onPlaybackClick")}));
    }

    public static void aroundBody126(YsLiveOperationPresenter p) {
        XRouter.getRouter().create(LivePlayNavigator.class).toPlayback(p.currentItem().getDeviceSerial(), p.currentItem().getChannelNo());
    }

    @Override
    public void onMessageClick() {
        weave(new YsLiveOperationPresenter$AjcClosure129(new Object[]{this, joinPoint("onMessageClick")}));
    }

    public static void aroundBody128(YsLiveOperationPresenter p) {
        // Messages, sharing and device info take only the serial; playback also takes the channel.
        XRouter.getRouter().create(LivePlayNavigator.class).toMessage(p.currentItem().getDeviceSerial());
    }

    @Override
    public void onShareClick() {
        weave(new YsLiveOperationPresenter$AjcClosure143(new Object[]{this, joinPoint("onShareClick")}));
    }

    public static void aroundBody142(YsLiveOperationPresenter p) {
        XRouter.getRouter().create(LivePlayNavigator.class).toShare(p.currentItem().getDeviceSerial());
    }

    @Override
    public void onAlbumClick() {
        weave(new YsLiveOperationPresenter$AjcClosure177(new Object[]{this, joinPoint("onAlbumClick")}));
    }

    public static void aroundBody176(YsLiveOperationPresenter p) {
        // Album and help open without any camera.
        XRouter.getRouter().create(LivePlayNavigator.class).toAlbum();
    }

    @Override
    public void onDeviceInfoClick() {
        weave(new YsLiveOperationPresenter$AjcClosure179(new Object[]{this, joinPoint("onDeviceInfoClick")}));
    }

    public static void aroundBody178(YsLiveOperationPresenter p) {
        XRouter.getRouter().create(LivePlayNavigator.class).toDeviceInfo(p.currentItem().getDeviceSerial());
    }

    @Override
    public void onHelpClick() {
        weave(new YsLiveOperationPresenter$AjcClosure191(new Object[]{this, joinPoint("onHelpClick")}));
    }

    public static void aroundBody190(YsLiveOperationPresenter p) {
        XRouter.getRouter().create(LivePlayNavigator.class).toHelp();
    }

    /** The mall; the page leaves without its transition. */
    public void openMallTab() {
        weave(new YsLiveOperationPresenter$AjcClosure119(new Object[]{this, joinPoint("openMallTab")}));
    }

    /** Counts the tap (whether the page was active) and opens the VIP preview. */
    public void onVipClick() {
        weave(new YsLiveOperationPresenter$AjcClosure145(new Object[]{this, joinPoint("onVipClick")}));
    }

    public void openVipPreview() {
        // The static part is the same one joinPoint("openVipPreview") would find, read from the
        // field fixed at class load; the join point carries no arguments.
        weave(new YsLiveOperationPresenter$AjcClosure139(new Object[]{this, Factory.makeJP(vipPreviewStaticPart, this, this)}));
    }

    // What the item presenter and the player report

    public void onPlayStatusChanged(PlayerItemContract.ItemPresenter item, PlayStatus status, int player) {
        weave(new YsLiveOperationPresenter$AjcClosure69(new Object[]{this, item, status, player,
                joinPoint("onPlayStatusChanged", item, status, player)}));
    }

    public static void aroundBody68(YsLiveOperationPresenter p, PlayerItemContract.ItemPresenter item, PlayStatus status, int player) {
        if (p.statusListener != null) {
            // player is 0, as YsLiveItemPresenter sends it.
            p.statusListener.onPlayStatusChanged(item.getDataHolder().getDeviceSerial(), item.getDataHolder().getChannelNo(), status, player);
        }
    }

    public void onPlayStateChanged(int preState) {
        weave(new YsLiveOperationPresenter$AjcClosure61(new Object[]{this, preState, joinPoint("onPlayStateChanged", preState)}));
    }

    public static void aroundBody60(YsLiveOperationPresenter p, int preState) {
        if (p.playCallBack != null) {
            // preState is the ordinal of the PlayStatus before the change.
            p.playCallBack.onPlayStateChanged(preState);
        }
    }

    public void onPlayingChanged(PlayerItemContract.ItemPresenter item, boolean playing) {
        weave(new YsLiveOperationPresenter$AjcClosure111(new Object[]{this, item, playing, joinPoint("onPlayingChanged", item, playing)}));
    }

    public static void aroundBody110(YsLiveOperationPresenter p, PlayerItemContract.ItemPresenter item, boolean playing) {
        if (p.statusListener != null) {
            p.statusListener.onPlayingChanged(playing);
        }
        // onPlayStarted passes the interceptor again. Since the item reports on every status, each
        // repeated PLAYING calls it once more.
        if (playing) {
            p.onPlayStarted();
        }
    }

    public void onPlayStarted() {
        weave(new YsLiveOperationPresenter$AjcClosure183(new Object[]{this, joinPoint("onPlayStarted")}));
    }

    public static void aroundBody182(YsLiveOperationPresenter p) {
        if (p.playCallBack != null) {
            p.playCallBack.onPlayStarted();
        }
    }

    public void onPlayFailed(PlayerItemContract.ItemPresenter item) {
        weave(new YsLiveOperationPresenter$AjcClosure109(new Object[]{this, item, joinPoint("onPlayFailed", item)}));
    }

    public static void aroundBody108(YsLiveOperationPresenter p, PlayerItemContract.ItemPresenter item) {
        if (p.statusListener != null) {
            // Both failure reports come from YsLiveItemPresenter on a FAILED status, this one
            // before onPlayError.
            p.statusListener.onPlayFailed(item.getDataHolder().getDeviceSerial(), item.getDataHolder().getChannelNo());
        }
    }

    /** Passes the code of a failed play on to the page. */
    public void onPlayError(int code) {
        weave(new YsLiveOperationPresenter$AjcClosure125(new Object[]{this, code, joinPoint("onPlayError", code)}));
    }

    public void onTalkChanged(PlayerItemContract.ItemPresenter item, boolean talking, int errorCode) {
        weave(new YsLiveOperationPresenter$AjcClosure101(new Object[]{this, item, talking, errorCode,
                joinPoint("onTalkChanged", item, talking, errorCode)}));
    }

    public static void aroundBody100(YsLiveOperationPresenter p, PlayerItemContract.ItemPresenter item, boolean talking, int errorCode) {
        // The holder's talking flag is set first, then onTalkStateChanged is called through its
        // wrapper.
        p.operationDataHolder.setTalking(talking);
        p.onTalkStateChanged(talking);
    }

    public void onRecordChanged(PlayerItemContract.ItemPresenter item, boolean recording, int errorCode) {
        weave(new YsLiveOperationPresenter$AjcClosure115(new Object[]{this, item, recording, errorCode,
                joinPoint("onRecordChanged", item, recording, errorCode)}));
    }

    public static void aroundBody114(YsLiveOperationPresenter p, PlayerItemContract.ItemPresenter item, boolean recording, int errorCode) {
        // Only the bar's recording mark changes here; YsLiveItemPresenter shows a failure's text
        // on the status view.
        p.operationView.setRecording(recording);
    }

    public void onOperationFinished(PlayerItemContract.ItemPresenter item, OperationStatus status, int errorCode) {
        weave(new YsLiveOperationPresenter$AjcClosure103(new Object[]{this, item, status, errorCode,
                joinPoint("onOperationFinished", item, status, errorCode)}));
    }

    public static void aroundBody102(YsLiveOperationPresenter p, PlayerItemContract.ItemPresenter item, OperationStatus status, int errorCode) {
        // Reached for every operation status except START.
        if (p.statusListener != null) {
            p.statusListener.onOperationFinished(item.getDataHolder().getDeviceSerial(), item.getDataHolder().getChannelNo(), status, errorCode);
        }
    }

    /** The sound of the camera was turned on or off. */
    public void onLiveStatusChanged(String deviceSerial, int channelNo, boolean isOpenSound) {
        weave(new YsLiveOperationPresenter$AjcClosure83(new Object[]{this, deviceSerial, channelNo, isOpenSound,
                joinPoint("onLiveStatusChanged", deviceSerial, channelNo, isOpenSound)}));
    }

    public static void aroundBody82(YsLiveOperationPresenter p, String deviceSerial, int channelNo, boolean isOpenSound) {
        if (p.statusListener != null) {
            // Whether the item is playing is read now, at the time of the sound change.
            p.statusListener.onLiveStatusChanged(deviceSerial, channelNo, p.itemPresenter.isPlaying(), isOpenSound);
        }
    }

    public void onPlayDelay(float delaySeconds) {
        weave(new YsLiveOperationPresenter$AjcClosure187(new Object[]{this, delaySeconds, joinPoint("onPlayDelay", delaySeconds)}));
    }

    public static void aroundBody186(YsLiveOperationPresenter p, float delaySeconds) {
        p.view.showDelay(delaySeconds);
    }

    public void onVideoSizeChanged(float width, float height) {
        weave(new YsLiveOperationPresenter$AjcClosure185(new Object[]{this, width, height, joinPoint("onVideoSizeChanged", width, height)}));
    }

    public static void aroundBody184(YsLiveOperationPresenter p, float width, float height) {
        // A 1920 by 1080 video gives 1.78. A zero height is skipped, since it would give an
        // infinite or NaN ratio.
        if (height > 0) {
            p.view.setVideoRatio(width / height);
        }
    }

    /**
     * Extra data the device sends with its video, as JSON: an alarm ({"alarmId", "seekTime"}, each
     * optional) is passed on to the page.
     */
    public void onDeviceMessage(int type, String content, int channelNo) throws JSONException {
        weave(new YsLiveOperationPresenter$AjcClosure173(new Object[]{this, type, content, channelNo,
                joinPoint("onDeviceMessage", type, content, channelNo)}));
    }

    public static void aroundBody172(YsLiveOperationPresenter p, int type, String content, int channelNo) throws JSONException {
        // Non-alarm types, a missing callback or null content do nothing. Malformed JSON throws
        // JSONException out of this method.
        if (type == MESSAGE_ALARM && p.playCallBack != null && content != null) {
            JSONObject alarm = new JSONObject(content);
            // Each missing key gives null, e.g. {"alarmId":"a1"} calls onPlayAlarm("a1", null);
            // getInt also accepts a number written as a string.
            p.playCallBack.onPlayAlarm(alarm.has("alarmId") ? alarm.getString("alarmId") : null, alarm.has("seekTime") ? alarm.getInt("seekTime") : null);
        }
    }

    /** The user gave the video password of a camera: it is kept for the device and the device told. */
    public void onPasswordEntered(String deviceSerial, int channelNo, String password) {
        weave(new YsLiveOperationPresenter$AjcClosure205(new Object[]{this, deviceSerial, channelNo, password,
                joinPoint("onPasswordEntered", deviceSerial, channelNo, password)}));
    }

    public static void aroundBody204(YsLiveOperationPresenter p, String deviceSerial, int channelNo, String password) {
        EZDeviceInfoExt deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        // An unknown device gets no password and no event, so nothing plays again.
        if (deviceInfo != null) {
            deviceInfo.getDeviceInfoEx().setPassword(password);
            // The event reaches onDeviceDecryptEvent here and any other subscriber; the current
            // camera is retried if it is this device.
            EventBus.getDefault().post(new DeviceDecryptEvent(deviceSerial));
        }
    }

    @Override
    public void onPresetListLoaded(List<OperationInfo> list) {
        weave(new YsLiveOperationPresenter$AjcClosure175(new Object[]{this, list, joinPoint("onPresetListLoaded", list)}));
    }

    public static void aroundBody174(YsLiveOperationPresenter p, List<?> list) {
        // Presets arrive after the entries from YsLiveOperationHelper, and on a failed load as an
        // empty list.
        p.operationView.setPresets(list);
    }

    /** The video level (quality) of the current camera; it plays again at that level. */
    public void onQualitySelected(int videoLevel) {
        weave(new YsLiveOperationPresenter$AjcClosure147(new Object[]{this, videoLevel, joinPoint("onQualitySelected", videoLevel)}));
    }

    public static void aroundBody146(YsLiveOperationPresenter p, int videoLevel) {
        ((PlayDataInfo) p.currentItem().getPlayDataInfo()).getCameraInfoEx().getCameraInfo().setVideoLevel(videoLevel);
        // The level is set on the current camera's info before retry replays it.
        p.itemPresenter.retry();
    }

    // The app's events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure149(new Object[]{this, event, joinPoint("onNetworkChangeEvent", event)}));
    }

    /** The camera plays again when the network is back and stops when it is lost. */
    public static void aroundBody148(YsLiveOperationPresenter p, NetworkChangeEvent event) {
        // Coming back online goes through the woven onRetryClick; a lost network stops the item.
        if (event.available) {
            p.onRetryClick();
        } else {
            p.itemPresenter.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDecryptEvent(DeviceDecryptEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure151(new Object[]{this, event, joinPoint("onDeviceDecryptEvent", event)}));
    }

    /** The current device got its video password: it plays again with it. */
    public static void aroundBody150(YsLiveOperationPresenter p, DeviceDecryptEvent event) {
        // Decrypt events for other devices are ignored.
        if (event.deviceSerial.equals(p.currentItem().getDeviceSerial())) {
            p.itemPresenter.retry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeboPlayEvent(LeboPlayEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure153(new Object[]{this, event, joinPoint("onLeboPlayEvent", event)}));
    }

    /** While the video is cast to a screen the page does not play it. */
    public static void aroundBody152(YsLiveOperationPresenter p, LeboPlayEvent event) {
        if (event.casting) {
            // The end of casting connects again, whichever camera is current then.
            p.itemPresenter.stop();
        } else {
            p.itemPresenter.connect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeScreenEvent(ChangeScreenEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure155(new Object[]{this, event, joinPoint("onChangeScreenEvent", event)}));
    }

    public static void aroundBody154(YsLiveOperationPresenter p, ChangeScreenEvent event) {
        // The bar is hidden on each screen event, in either orientation.
        p.onScreenChanged(event.landscape, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewBannerExtendEvent(PreviewBannerExtendEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure157(new Object[]{this, event, joinPoint("onPreviewBannerExtendEvent", event)}));
    }

    public static void onPreviewBannerExtendEvent(YsLiveOperationPresenter p, PreviewBannerExtendEvent event) {
        // A null event hides the banner, the same as extend being false.
        p.view.showBanner(R.string.liveplay_banner_preview, event != null && event.extend);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolBannerEvent(SchoolBannerEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure159(new Object[]{this, event, joinPoint("onSchoolBannerEvent", event)}));
    }

    public static void onSchoolBannerEvent(YsLiveOperationPresenter p, SchoolBannerEvent event) {
        // Same rule as the preview banner: a null event or show false hides it.
        p.view.showBanner(R.string.liveplay_banner_school, event != null && event.show);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlayEvent(LivePlayEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure161(new Object[]{this, event, joinPoint("onLivePlayEvent", event)}));
    }

    /** When the page leaves for another, the camera stops; it plays again when the page is back. */
    public static void onLivePlayEvent(YsLiveOperationPresenter p, LivePlayEvent event) {
        // Only PAGE_JUMP stops the item; other types and a null event do nothing.
        if (event != null && event.type == LivePlayEvent.PAGE_JUMP) {
            p.itemPresenter.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBatteryStatusEvent(DeviceBatteryStatusEvent event) {
        weave(new YsLiveOperationPresenter$AjcClosure203(new Object[]{this, event, joinPoint("onDeviceBatteryStatusEvent", event)}));
    }

    public static void onDeviceBatteryStatusEvent(YsLiveOperationPresenter p, DeviceBatteryStatusEvent event) {
        // Battery reports for other devices are ignored.
        if (event != null && event.deviceSerial.equals(p.currentItem().getDeviceSerial())) {
            p.view.showBattery(event.power, event.charging);
        }
    }
}
