/*
 * Lets the user pick how a device sounds its alarm, set the alarm volume, play a preview, and
 * toggle the status-light flicker switch. The device record is looked up in DeviceManager by the
 * serial in the launch intent. The chosen mode is kept in mWarningTone; it is saved only when the
 * user confirms or accepts the save prompt on back, through SetAlarmSoundTask. The volume is sent
 * as soon as a seek-bar drag ends, and the flicker switch as soon as it is tapped.
 * GetRemindVoiceTask loads the custom voice list in the background, and an EventBus event moves
 * the mode into or out of 4.
 */
package com.oblatix.devicemgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.device.R;
import com.oblatix.device.util.DeviceActivityUtils;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ui.widget.EZDialog;
import com.oblatix.util.ActivityUtils;
import com.oblatix.widget.ValuableSeekBar;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceManager;
import com.videogo.device.DeviceModel;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.eventbus.UpdateCustomVoicePlanEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.pre.data.device.DeviceRepository;
import com.videogo.pre.data.device.VoiceInfoRepository;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.pre.model.v3.device.VoiceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AudioPlayUtil;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.ServiceNavigator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

@Route(path = "/device/DeviceDefenceWarningToneActivity", extras = 5)
public class DeviceDefenceWarningToneActivity extends RootActivity implements View.OnClickListener {
    /**
     * onActivityResult only adopts a picked voice when the result carries this request code.
     */
    public static final int REQUEST_CUSTOM_VOICE = 4004;
    public static final String TAG = "DeviceDefenceWarningToneActivity";
    /**
     * Indexed by mode number: slot i is checked exactly when mWarningTone equals i, so the order
     * set in findViews (short, long, silent, custom, notice plan) must match modes 0 to 4.
     */
    public CheckBox[] mWarningToneCbs = null;
    public EZDeviceInfoExt mDeviceInfoEx = null;
    public LinearLayout mFlickerLayout;
    @BindView(R.id.ly_notice_plan)
    public LinearLayout mNoticePlanLy;
    public Button mFlickerButton;
    public TextView mFlickerTip;
    public ValuableSeekBar mValuableSeekBar;
    public View mVolumeLayout;
    public ImageView mVolumeImage;
    public TextView mCustomVoiceName;
    public List<VoiceInfo> mVoiceInfos;
    public TitleBar mTitleBar;
    /**
     * Volume last confirmed by the device; a failed volume set restores the bar to it. It stays 70
     * when the status has no optionals.
     */
    public int mOriginalVolume = 70;

    /**
     * Mode selected on screen, not yet saved. isWarningToneStateChanged compares it with the
     * cached alarm sound mode.
     */
    public int mWarningTone = 0;
    /**
     * Volume shown while the bar is enabled and sent with a preview request; it stays 0 if the
     * status has no optionals.
     */
    public int mCurrentVolume;

    public AudioPlayUtil mAudioPlayUtil = null;

    public WaitDialog mWaitDialog = null;

    /**
     * Custom voice picked by the user or matched from the loaded list; while null, the save sends
     * voice id 0.
     */
    public VoiceInfo mCheckedVoiceInfo;

    /**
     * Set after a successful voice-list load; decides whether the custom row opens the picker or
     * reloads the list.
     */
    public boolean mGetRemindVoicesSuccess = false;

    @BindView(R.id.light_title_tv)
    public TextView mLightTitleTv;
    @BindView(R.id.ly_custom_warning_tone)
    public LinearLayout mCustomWaringToneLy;

    @BindView(R.id.warning_tone)
    public View warningToneLayout;

    @BindView(R.id.audition_iv)
    public ImageView mAuditionImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound and found before getData runs, because getData changes their
        // visibility. getData may finish the activity and leave the device null, and the early
        // return then skips the rest of the setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_defend_warningtone_setting);
        ButterKnife.bind(this);
        findViews();
        getData();
        if (mDeviceInfoEx == null) {
            return;
        }
        initTitleBar();
        updateWarningToneCbs();
        initView();
        setListener();
        registerEventBus();
    }

    private void findViews() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mValuableSeekBar = (ValuableSeekBar) findViewById(R.id.warningtone_volume_control);
        mVolumeLayout = findViewById(R.id.warningtone_volume_layout);
        mVolumeImage = (ImageView) findViewById(R.id.warningtone_volume_image);
        mCustomVoiceName = (TextView) findViewById(R.id.custom_warningtone_name);
        mWarningToneCbs = new CheckBox[5];
        mWarningToneCbs[0] = (CheckBox) findViewById(R.id.short_warningtone_onoff);
        mWarningToneCbs[1] = (CheckBox) findViewById(R.id.long_warningtone_onoff);
        mWarningToneCbs[2] = (CheckBox) findViewById(R.id.silent_warningtone_onoff);
        mWarningToneCbs[3] = (CheckBox) findViewById(R.id.custom_warningtone_onoff);
        mWarningToneCbs[4] = (CheckBox) findViewById(R.id.notice_plan_onoff);
        mFlickerLayout = findViewById(R.id.status_light_flicker);
        mFlickerButton = findViewById(R.id.light_flicker_button);
        mFlickerTip = findViewById(R.id.flicker_tip);
        mWaitDialog = new WaitDialog(this);
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            String deviceSerial = intent.getStringExtra("com.oblatix.tv.EXTRA_DEVICE_ID");
            mDeviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
        }

        if (mDeviceInfoEx == null) {
            LogUtil.error(TAG, "mDeviceInfoEx null");
            finish();
            return;
        }

        // The tone section is hidden for this support combination; initTitleBar tests the opposite
        // condition to decide on the confirm button, so the two checks must stay in step.
        if (mDeviceInfoEx.getDeviceSupport().getSupportActiveDefense() == 2
                && mDeviceInfoEx.getDeviceSupport().getSupportAlarmVoice() == 0) {
            warningToneLayout.setVisibility(View.GONE);
        }

        // Start from the device's stored mode so the checkboxes open on the saved choice.
        mWarningTone = mDeviceInfoEx.getStatusInfo().getAlarmSoundMode();

        if (mDeviceInfoEx.getDeviceSupport().getSupportCustomVoice() == 1) {
            // Silent background load so a custom voice name can be matched; no wait dialog.
            requestRemindVoices(false);
            mCustomWaringToneLy.setVisibility(View.VISIBLE);
        } else {
            mCustomWaringToneLy.setVisibility(View.GONE);
        }

        // Shared devices never get the notice-plan row or the volume row.
        if (mDeviceInfoEx.getDeviceSupport().getSupportCustomVoicePlan() == 1 && !mDeviceInfoEx.isShared()) {
            mNoticePlanLy.setVisibility(View.VISIBLE);
        } else {
            mNoticePlanLy.setVisibility(View.GONE);
        }

        // Defaults are replaced only when optionals exist.
        if (mDeviceInfoEx.getStatusInfo().getOptionals() != null) {
            mOriginalVolume = mDeviceInfoEx.getStatusInfo().getOptionals().getIntCustomVoiceVolume();
            mCurrentVolume = mOriginalVolume;
        }
        if (mDeviceInfoEx.getDeviceSupport().getSupportChangeVolume() == 1 && !mDeviceInfoEx.isShared()) {
            mVolumeLayout.setVisibility(View.VISIBLE);
        } else {
            mVolumeLayout.setVisibility(View.GONE);
        }

        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.alarm_mode);
        mTitleBar.addBackButton(v -> onBackPressed());

        // The confirm button is added only when the tone section is visible.
        if (mDeviceInfoEx.getDeviceSupport().getSupportActiveDefense() != 2
                || mDeviceInfoEx.getDeviceSupport().getSupportAlarmVoice() > 0) {
            mTitleBar.addRightButton(R.drawable.common_title_confirm_selector, v -> {
                // Stops local playback before saving.
                mAudioPlayUtil.stop();
                setDeviceWarningTone();
            });
        }
    }

    private void initView() {
        // The flicker row appears only for active-defense value 2 on devices that are not shared;
        // its button shows the cached switch state.
        if (mDeviceInfoEx != null && mDeviceInfoEx.getDeviceSupport().getSupportActiveDefense() == 2
                && !mDeviceInfoEx.isShared()) {
            mFlickerLayout.setVisibility(View.VISIBLE);
            mFlickerTip.setVisibility(View.VISIBLE);
            mFlickerButton.setBackgroundResource(mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.LIGHT_FLICKER) ? R.drawable.autologin_on : R.drawable.autologin_off);
        } else {
            mFlickerTip.setVisibility(View.GONE);
            mFlickerLayout.setVisibility(View.GONE);
        }
        if (mDeviceInfoEx != null) {
            // These two models get no long-tone row.
            if (isDP1C() || isDB2C()) {
                findViewById(R.id.long_warningtone_lr).setVisibility(View.GONE);
            }
        }

        // For the light model, or devices that report light reminders, the flicker row is
        // relabelled as a light switch.
        if (mDeviceInfoEx != null && (mDeviceInfoEx.getDeviceInfoEx().getEnumModel() == DeviceModel.LIGHT || mDeviceInfoEx.getDeviceSupport().getSupportLightAbilityRemind() > 0)) {
            mLightTitleTv.setText(R.string.light_open);
            mFlickerTip.setText(R.string.lc3_light_flicker_tip_new);
        }

        // The bar runs from 0 to 900 and maps to a volume from 10 to 100. For example, progress
        // 600 gives 10 + 60 = 70, and volume 70 gives 700 - 100 = 600. Integer division rounds
        // down, so progress 605 also gives 70.
        mValuableSeekBar.setMax(900);
        mValuableSeekBar.setConverter(new ValuableSeekBar.ValueConverter() {
            @Override
            public int progressToValue(int progress) {
                return 10 + progress / 10;
            }

            @Override
            public int valueToProgress(int value) {
                return value * 10 - 100;
            }
        });
        // Forced, so the enabled state matches the initial mode whatever the bar's default state.
        updateVolumeSeekBar(true);

        if (mDeviceInfoEx != null && mDeviceInfoEx.getDeviceSupport().getSupportRemindAudition() > 0) {
            mAuditionImage.setVisibility(View.VISIBLE);
        } else {
            mAuditionImage.setVisibility(View.GONE);
        }

        // Shows the stored custom name at start; GetRemindVoiceTask may replace it later with the
        // matching list entry.
        if (mWarningTone == 3) {
            setCustomVoiceName(mDeviceInfoEx.getStatusInfo().getOptionals().getCurrentCustomVoiceName());
        }
    }

    /**
     * Drives the save prompt on back: true if the mode differs from the cached one or a different
     * custom voice was picked. Volume is not checked because it is saved immediately.
     */
    private boolean isWarningToneStateChanged() {
        return (mDeviceInfoEx.getStatusInfo().getAlarmSoundMode() != mWarningTone || isVoiceIndexChanged());
    }

    /**
     * True when the bar's current enabled state disagrees with the mode. Only silent mode 2
     * requires a disabled bar, so mode 2 with the bar enabled gives true.
     */
    private boolean isSeekBarChanged() {
        boolean enabled = true;
        if (mWarningTone == 2) {
            enabled = false;
        }
        return mValuableSeekBar.isEnabled() != enabled;
    }

    private boolean isVoiceIndexChanged() {
        if (mCheckedVoiceInfo != null && mCheckedVoiceInfo.getVoiceId() != mDeviceInfoEx.getStatusInfo().getOptionals().getVoiceIndex()) {
            return true;
        }
        return false;
    }

    private void setListener() {
        // Both the checkbox and its surrounding row go to onClick, which accepts either id.
        for (int i = 0; i < mWarningToneCbs.length; i++) {
            mWarningToneCbs[i].setOnClickListener(this);
        }
        findViewById(R.id.short_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.long_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.silent_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.custom_warningtone_lr).setOnClickListener(this);
        findViewById(R.id.notice_plan_lr).setOnClickListener(this);
        mFlickerButton.setOnClickListener(this);
        mVolumeImage.setOnClickListener(this);

        mValuableSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is sent once, when the drag ends, not on every progress change.
                configVolume(mValuableSeekBar.getValue());
                HikStat.onAction(15306);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
    }

    public boolean isDP1C() {
        return mDeviceInfoEx.isSubCategoryOf("DP1C");
    }

    public boolean isDB2C() {
        return mDeviceInfoEx.isDB2C();
    }

    private void updateVolumeSeekBar(boolean force) {
        // Without force, the bar is reset only when its enabled state must flip. Moving between
        // two non-silent modes therefore leaves a dragged value alone. The preview button is
        // disabled in modes 2 and 4.
        if (force || isSeekBarChanged()) {
            boolean enabled = mWarningTone != 2;
            enableVolumeSeekBar(enabled);
        }
        if (mWarningTone == 4) {
            mAuditionImage.setImageResource(R.drawable.icn_audition_dis);
            mAuditionImage.setClickable(false);
        } else {
            mAuditionImage.setImageResource(mWarningTone == 2 ? R.drawable.icn_audition_dis : R.drawable.icn_audition);
            mAuditionImage.setClickable(mWarningTone == 2 ? false : true);
        }
    }

    private void enableVolumeSeekBar(boolean enable) {
        // Enabling restores mCurrentVolume. Disabling shows progress 0 without touching
        // mCurrentVolume, so leaving silent mode brings the earlier volume back.
        if (enable) {
            mValuableSeekBar.setValue(mCurrentVolume);
            mValuableSeekBar.setClickable(true);
            mValuableSeekBar.setEnabled(true);
            mValuableSeekBar.setFocusable(true);
            mVolumeImage.setImageResource(R.drawable.warning_tone_sound_max);
        } else {
            mValuableSeekBar.setProgress(0);
            mValuableSeekBar.setClickable(false);
            mValuableSeekBar.setEnabled(false);
            mValuableSeekBar.setFocusable(false);
            mVolumeImage.setImageResource(R.drawable.warning_tone_sound_mute);
        }
        if (mWarningTone == 4) {
            mAuditionImage.setImageResource(R.drawable.icn_audition_dis);
            mAuditionImage.setClickable(false);
        } else {
            mAuditionImage.setImageResource(enable ? R.drawable.icn_audition : R.drawable.icn_audition_dis);
            mAuditionImage.setClickable(enable ? true : false);
        }
    }

    private void configVolume(int volume) {
        // While another request's dialog is up, the drag is undone and nothing is sent.
        if (isDialogShowing()) {
            mValuableSeekBar.setValue(mCurrentVolume);
            return;
        }
        showWaitDialog(R.string.setting);
        DeviceRepository.setCustomVoiceVolume(mDeviceInfoEx.getDeviceSerial(), 1, volume)
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException ex) {
                        dismissWaitDialog();
                        // On failure the bar goes back to the last confirmed volume;
                        // mCurrentVolume is not changed here.
                        mValuableSeekBar.setValue(mOriginalVolume);
                        showToast(R.string.setup_failed);
                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        dismissWaitDialog();
                        if (mDeviceInfoEx.getStatusInfo().getOptionals() != null) {
                            mDeviceInfoEx.getStatusInfo().getOptionals().setIntCustomVoiceVolume(volume);
                            mDeviceInfoEx.getStatusInfo().save(); // 修改过后保存到本地
                        }
                        // Both fields follow the device only after it accepts the value.
                        mOriginalVolume = volume;
                        mCurrentVolume = volume;
                    }
                });
    }

    private void setCustomVoiceName(String voiceName) {
        // Names longer than five characters are cut to five plus an ellipsis; for example,
        // "Doorbell" becomes "Doorb...". An empty or null name clears the label.
        if (TextUtils.isEmpty(voiceName)) {
            mCustomVoiceName.setText("");
        } else {
            if (voiceName.length() > 5) {
                voiceName = voiceName.substring(0, 5) + "...";
                mCustomVoiceName.setText(voiceName);
            } else {
                mCustomVoiceName.setText(voiceName);
            }
        }
    }

    private void updateWarningToneCbs() {
        for (int i = 0; i < mWarningToneCbs.length; i++) {
            if (i == mWarningTone) {
                mWarningToneCbs[i].setChecked(true);
            } else {
                mWarningToneCbs[i].setChecked(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked voice arrives only with an OK result, the matching request code and data;
        // picking one selects custom mode 3.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CUSTOM_VOICE && data != null) {
            VoiceInfo checkedVoiceInfo = Parcels.unwrap(data.getParcelableExtra("com.oblatix.tv.EXTRA_DEVICE_CHECKED_VOICE"));
            if (checkedVoiceInfo != null) {
                mCheckedVoiceInfo = checkedVoiceInfo;
                mWarningTone = 3;
                setCustomVoiceName(mCheckedVoiceInfo.getVoiceName());
            }
        } else {
            LogUtil.info(TAG, "没有获取到数据");
            // Any other result drops the pick and goes back to the mode stored in DeviceManager's
            // record for this serial.
            EZDeviceInfoExt deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(mDeviceInfoEx.getDeviceSerial());
            mWarningTone = deviceInfo.getStatusInfo().getAlarmSoundMode();
            mCheckedVoiceInfo = null;
            setCustomVoiceName("");
        }
        // Forced, because the mode may have changed in any direction.
        updateVolumeSeekBar(true);
        updateWarningToneCbs();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.short_warningtone_onoff == id || R.id.short_warningtone_lr == id) {
            LogUtil.debug(TAG, "short_warningtone_lr");
            HikStat.onAction(this, HikAction.DD_remindMode);
            // Selecting a row only changes local state; nothing is sent until the save.
            mWarningTone = 0;
        } else if (R.id.long_warningtone_onoff == id || R.id.long_warningtone_lr == id) {
            LogUtil.debug(TAG, "long_warningtone_onoff");
            HikStat.onAction(this, HikAction.DD_soundMode);
            mWarningTone = 1;
        } else if (R.id.silent_warningtone_onoff == id || R.id.silent_warningtone_lr == id
                || R.id.warningtone_volume_image == id) {
            LogUtil.debug(TAG, "silent_warningtone_onoff");
            HikStat.onAction(this, HikAction.DD_muteMode);
            mWarningTone = 2;
        } else if (R.id.custom_warningtone_onoff == id || R.id.custom_warningtone_lr == id) {
            LogUtil.debug(TAG, "custom_warningtone_onoff");
            // If the list is not loaded yet, it is reloaded with a dialog, and the user must tap
            // again to open the picker. The custom row never sets mode 3 itself; onActivityResult
            // does.
            if (!mGetRemindVoicesSuccess) {
                requestRemindVoices(true);
            } else {
                // Passes the picked voice id (0 if none), the device's stored voice index and the
                // loaded list.
                DeviceActivityUtils.gotoNewRemindVoiceActivity(
                        this,
                        mDeviceInfoEx.getDeviceSerial(),
                        mCheckedVoiceInfo != null ? mCheckedVoiceInfo.getVoiceId() : 0,
                        mDeviceInfoEx.getStatusInfo().getOptionals().getVoiceIndex(),
                        mVoiceInfos);
            }
        } else if (R.id.notice_plan_onoff == id || R.id.notice_plan_lr == id) {
            // Opens the notice-plan screen; mode 4 is then set or cleared by
            // UpdateCustomVoicePlanEvent.
            ServiceNavigator serviceNavigator = XRouter.getRouter().create(ServiceNavigator.class);
            serviceNavigator.getReactNativeService().startVoiceRemindPlan(this, mDeviceInfoEx.getDeviceSerial());
        } else if (R.id.light_flicker_button == id) {
            HikStat.onAction(1400016);
            // Requests the opposite of the cached flicker state, 1 to turn it on and 0 to turn it
            // off, and sends it at once, apart from the tone save.
            int enable = mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.LIGHT_FLICKER) ? 0 : 1;
            new SwitchStatus(
                    mDeviceInfoEx.getDeviceSerial(),
                    enable,
                    DeviceSwitchType.LIGHT_FLICKER,
                    1)
                    .execute();
        }

        // Runs after every click; false means the bar is reset only when silent mode is entered or
        // left.
        updateVolumeSeekBar(false);
        updateWarningToneCbs();
    }

    private void requestRemindVoices(boolean showLoadingDialog) {
        new GetRemindVoiceTask(showLoadingDialog).execute();
    }

    private void setDeviceWarningTone() {
        // Without a network, the save is refused with a toast and the screen stays open.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            showToast(R.string.offline_warn_text);
            return;
        }
        new SetAlarmSoundTask().execute();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-down exit runs on every finish, including a successful save and a missing
        // device.
        overridePendingTransition(0, R.anim.fade_down);
    }

    @Override
    public void onBackPressed() {
        // Unsaved mode or voice changes raise a dialog to save or discard; without them, back
        // closes the screen normally.
        if (isWarningToneStateChanged()) {
            new EZDialog.Builder(this)
                    .setMessage(R.string.save_check)
                    .setPositiveButton(R.string.save_txt, (dialog, which) -> {
                        if (mAudioPlayUtil != null) {
                            mAudioPlayUtil.stop();
                        }
                        setDeviceWarningTone();
                    })
                    .setNegativeButton(R.string.give_up, (dialog, which) -> finish())
                    .create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.audition_iv)
    public void onAuditionClicked() {
        // Maps the mode to a preview index: 0 to 200, 1 to 201, 2 to 202, 3 to a voice id, 4 to
        // 301. For mode 1 at volume 70, the request body is {"index":201,"volume":70}. The
        // "playing" toast is shown before the reply, and success does nothing further.
        int index = 0;
        switch (mWarningTone) {
            case 0:
                index = 200;
                break;
            case 1:
                index = 201;
                break;
            case 2:
                index = 202;
                break;
            case 3:
                // Before the custom voice list has loaded, fall back to the device's current voice
                index = mCheckedVoiceInfo != null ? mCheckedVoiceInfo.getVoiceId()
                        : mDeviceInfoEx.getStatusInfo().getOptionals().getVoiceIndex();
                break;
            case 4:
                index = 301;
                break;
            default:
                break;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("index", index);
            object.put("volume", mCurrentVolume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showToast(R.string.to_play);
        com.oblatix.devicemgr.data.datasource.DeviceRepository.auditionReq(mDeviceInfoEx.getDeviceSerial(), 1, "audition", object.toString()).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException ex) {
                int errorCode = ex.getErrorCode();
                // This one error code gets its own message; every other error shows the generic
                // preview failure.
                if (errorCode == 600079) {
                    showToast(R.string.audition_not_alarm_state);
                } else {
                    showToast(R.string.audition_failed);
                }
            }

            @Override
            public void onResult(Boolean result, From from) {

            }
        });
    }

    public class SetAlarmSoundTask extends HikAsyncTask<Void, Void, Boolean> {

        /**
         * Starts at 100000, and success means no exception replaced it.
         */
        public int errorCode = 100000;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mWaitDialog.show(getString(R.string.saving));
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                // The picked voice id is sent when there is one; otherwise 0 is sent with the
                // mode.
                if (mCheckedVoiceInfo != null) {
                    DeviceRepository.configAlarmSound(mDeviceInfoEx.getDeviceSerial(),
                            mCheckedVoiceInfo.getVoiceId(), mWarningTone).remote();
                } else {
                    DeviceRepository.configAlarmSound(mDeviceInfoEx.getDeviceSerial(), 0, mWarningTone).remote();
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
            }
            return errorCode == 100000;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mWaitDialog.dismiss();
            // On success the cached record takes the new mode and voice index, is saved, and the
            // screen closes with RESULT_OK. On failure the screen stays open so the user can
            // retry.
            if (result) {
                mDeviceInfoEx.getStatusInfo().setAlarmSoundMode(mWarningTone);
                if (mCheckedVoiceInfo != null) {
                    mDeviceInfoEx.getStatusInfo().getOptionals().setVoiceIndex(mCheckedVoiceInfo.getVoiceId());
                }

                mDeviceInfoEx.getStatusInfo().save(); // 修改过后保存到本地
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(R.string.save_fail);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playback that is still running when the screen is destroyed.
        if (mAudioPlayUtil != null) {
            mAudioPlayUtil.stop();
        }
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCustomVoicePlanEvent bean) throws Throwable {
        // A positive value selects notice-plan mode 4. Otherwise mode 4 falls back to silent mode
        // 2, and other modes are unchanged.
        if (bean.a > 0) {
            mWarningTone = 4;
        } else if (mWarningTone == 4) {
            mWarningTone = 2;
        }
        updateVolumeSeekBar(false);
        updateWarningToneCbs();
    }

    public class GetRemindVoiceTask extends HikAsyncTask<Void, Void, Boolean> {

        /**
         * Failure is signalled by the exception branch returning false; errorCode is only logged.
         */
        public int errorCode = 100000;
        public boolean showLoading;
        public List<VoiceInfo> voiceInfos = null;

        public GetRemindVoiceTask(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (showLoading) {
                showWaitDialog();
            }
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // A shared device is queried through its resource's local index. If it has no
                // resource info, no request is made, and the task still succeeds with a null list.
                if (mDeviceInfoEx.isShared()) {
                    if (mDeviceInfoEx.getResourceInfo() != null) {
                        voiceInfos = VoiceInfoRepository
                                .getSharedVoiceInfo(mDeviceInfoEx.getDeviceSerial(), mDeviceInfoEx.getResourceInfo().getLocalIndex())
                                .remote();
                    }
                } else {
                    voiceInfos = VoiceInfoRepository
                            .getVoiceInfo(mDeviceInfoEx.getDeviceSerial())
                            .remote();
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                LogUtil.error(TAG, errorCode + "," + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (showLoading) {
                dismissWaitDialog();
            }
            if (result) {
                // Success is recorded even with a null list, so a later custom-row tap goes
                // straight to the picker.
                mGetRemindVoicesSuccess = true;
                if (voiceInfos != null) {
                    mVoiceInfos = voiceInfos;
                    //获取自定义语音信息，更新名字
                    for (VoiceInfo voiceInfo : voiceInfos) {
                        if (voiceInfo.getVoiceId() == mDeviceInfoEx.getStatusInfo().getOptionals().getVoiceIndex()) {
                            if (mWarningTone == 3) {
                                mCheckedVoiceInfo = voiceInfo;
                                setCustomVoiceName(mCheckedVoiceInfo.getVoiceName());
                                updateWarningToneCbs();
                            }
                            return;
                        }
                    }
                }
            } else {
                // Failure clears the list and the flag; a toast appears only for loads the user
                // started.
                mVoiceInfos = null;
                mGetRemindVoicesSuccess = false;
                if (showLoading) {
                    showToast(R.string.operational_fail);
                }
            }
        }
    }

    /**
     * Sends one device switch value on the given channel; only LIGHT_FLICKER changes the screen
     * here.
     */
    public class SwitchStatus extends HikAsyncTask<Integer, Void, Boolean> {

        public String serial;
        public Integer enable;
        public DeviceSwitchType type;
        public int channel;
        public int errorCode;

        public SwitchStatus(String serial, int enable, DeviceSwitchType type, int channel) {
            this.serial = serial;
            this.enable = enable;
            this.type = type;
            this.channel = channel;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        public Boolean doInBackground(Integer... arg0) {
            try {
                DeviceInfoCtrl.getInstance().setSwitchStatus(serial, enable, type, channel);
                return true;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            if (result) {
                // The cached switch and the button image change only after the device accepts the
                // change.
                if (type == DeviceSwitchType.LIGHT_FLICKER && mDeviceInfoEx != null) {
                    mDeviceInfoEx.setSwitchStatus(DeviceSwitchType.LIGHT_FLICKER, enable == 1);
                    mFlickerButton.setBackgroundResource(mDeviceInfoEx.getSwitchStatus(DeviceSwitchType.LIGHT_FLICKER) ? R.drawable.autologin_on : R.drawable.autologin_off);
                }
            } else {
                // Each known error code goes to its own handler: session handling, network-style
                // messages, or hardware-error handling. Other codes get the generic exception
                // message, and a SLEEP switch uses its own message.
                switch (errorCode) {
                    case 99997:
                        ActivityUtils.handleSessionException(DeviceDefenceWarningToneActivity.this);
                        break;
                    case 99991:
                        if (type == DeviceSwitchType.SLEEP) {
                            showToast(R.string.device_sleep_network_open_fail);
                        } else {
                            if (enable == 1) {
                                showToast(R.string.enable_fause_network);
                            } else {
                                showToast(R.string.disable_fause_network);
                            }
                        }
                        break;
                    case 106002:
                        ActivityUtils.handleHardwareError(DeviceDefenceWarningToneActivity.this, null);
                        break;
                    default:
                        if (type == DeviceSwitchType.SLEEP) {
                            showToast(R.string.device_sleep_network_open_fail);
                        } else {
                            if (enable == 1) {
                                showToast(R.string.enable_fause_exception);
                            } else {
                                showToast(R.string.disable_fause_exception);
                            }
                        }
                        break;
                }
            }
        }
    }
}
