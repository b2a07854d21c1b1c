/*
 * Finds the live play page's operation controls under one root view and sends their clicks, the
 * zoom slider and taps on the video to a single YsLiveOperationListener. Its setters update
 * labels, lists, enabled state and visibility from the page's state. The holder must be built
 * through of before setListener or any setter other than the landscape bar ones is used, because
 * only of fills the view fields. The nested LandscapeView toggles the landscape bar using
 * HDLiveOperationViewHolder.LandscapeView.isTap, so both holders share that method's static touch
 * state.
 */
package com.videogo.liveplay.operation;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.liveplay.operation.hd.HDLiveOperationViewHolder;
import com.videogo.play.component.base.item.OperationInfo;

import java.util.List;

import unnamed.LiveGestureTouchListener;

public class YsLiveOperationViewHolder {

    /** The operation bar shown over the video in landscape. */
    public final View landscapeBar;
    /**
     * These are filled only by of; a holder built through the constructor alone has them null and
     * can only show or hide the landscape bar.
     */
    private View mRoot;
    private LinearLayout mOperationInfos;
    private TextView mPresets;
    private CompoundButton mPrivacy;
    private Button mPlayback;
    private Button mTalk;
    private Button mRecord;

    public YsLiveOperationViewHolder(View landscapeBar) {
        this.landscapeBar = landscapeBar;
    }

    /** The live play page's operations in root. */
    public static YsLiveOperationViewHolder of(View root) {
        // Every control is looked up under root, so the layout passed in must contain all these
        // ids, the landscape bar included.
        YsLiveOperationViewHolder holder = new YsLiveOperationViewHolder(root.findViewById(R.id.live_landscape_bar));
        holder.mRoot = root;
        holder.mOperationInfos = root.findViewById(R.id.live_operation_infos);
        holder.mPresets = root.findViewById(R.id.live_presets);
        holder.mPrivacy = root.findViewById(R.id.live_privacy);
        holder.mPlayback = root.findViewById(R.id.live_playback);
        holder.mTalk = root.findViewById(R.id.live_talk);
        holder.mRecord = root.findViewById(R.id.live_record);
        return holder;
    }

    /** Each button tells the listener. */
    public void setListener(YsLiveOperationListener listener) {
        // The views below are looked up once, while wiring, and are not kept in fields.
        View root = mRoot;
        // A CompoundButton has already toggled when its click listener runs, so isChecked reports
        // the new state.
        mPrivacy.setOnClickListener(v -> listener.onPrivacySwitchChanged(mPrivacy.isChecked()));
        mPlayback.setOnClickListener(v -> listener.onPlaybackClick());
        mTalk.setOnClickListener(v -> listener.onTalkClick());
        // The record button has one label, set by setRecording, so each tap asks the listener
        // whether a recording is running and sends stop or start to match.
        mRecord.setOnClickListener(v -> {
            if (listener.isRecording()) {
                listener.onStopRecordClick();
            } else {
                listener.onRecordClick();
            }
        });
        root.findViewById(R.id.live_capture).setOnClickListener(v -> listener.onCaptureClick());
        root.findViewById(R.id.live_sound).setOnClickListener(v -> listener.onSoundClick());
        root.findViewById(R.id.live_play).setOnClickListener(v -> listener.onPlayClick());
        root.findViewById(R.id.live_stop).setOnClickListener(v -> listener.onStopClick());
        root.findViewById(R.id.live_full_screen).setOnClickListener(v -> listener.onFullScreenClick());
        root.findViewById(R.id.live_exit_full_screen).setOnClickListener(v -> listener.onExitFullScreenClick());
        root.findViewById(R.id.live_grid).setOnClickListener(v -> listener.onMultiScreenClick());
        root.findViewById(R.id.live_settings).setOnClickListener(v -> listener.onSettingClick());
        root.findViewById(R.id.live_alarm).setOnClickListener(v -> listener.onAlarmClick());
        root.findViewById(R.id.live_more).setOnClickListener(listener::onShowMenu);
        root.findViewById(R.id.live_refresh).setOnClickListener(v -> listener.onRefreshClick());
        root.findViewById(R.id.live_close).setOnClickListener(v -> listener.onCloseClick());
        root.findViewById(R.id.live_pause).setOnClickListener(v -> listener.onPauseClick());
        root.findViewById(R.id.live_resume).setOnClickListener(v -> listener.onResumeClick());
        root.findViewById(R.id.live_rotate).setOnClickListener(v -> listener.onLandscapeClick());
        root.findViewById(R.id.live_wide_angle).setOnClickListener(v -> listener.onWideAngleClick());
        root.findViewById(R.id.live_sleep).setOnClickListener(v -> listener.onSleepClick());
        root.findViewById(R.id.live_wake_up).setOnClickListener(v -> listener.onWakeUpClick());
        root.findViewById(R.id.live_message).setOnClickListener(v -> listener.onMessageClick());
        root.findViewById(R.id.live_cloud).setOnClickListener(v -> listener.onCloudClick());
        root.findViewById(R.id.live_share).setOnClickListener(v -> listener.onShareClick());
        root.findViewById(R.id.live_album).setOnClickListener(v -> listener.onAlbumClick());
        root.findViewById(R.id.live_device_info).setOnClickListener(v -> listener.onDeviceInfoClick());
        root.findViewById(R.id.live_help).setOnClickListener(v -> listener.onHelpClick());
        CompoundButton sound = root.findViewById(R.id.live_sound_switch);
        sound.setOnClickListener(v -> listener.onSoundSwitchChanged(sound.isChecked()));
        ((SeekBar) root.findViewById(R.id.live_zoom)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a zoom factor in steps of 0.1 from 1: progress 0 gives 1.0 and
                // progress 15 gives 2.5. fromUser is not checked, so progress set from code also
                // reports a zoom.
                listener.onZoomChanged(1 + progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A single tap reports its position in the player view's coordinates; the detector is
        // handed to the LiveGestureTouchListener set on the player below.
        GestureDetector tap = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onPositionSelected(e.getX(), e.getY());
                // Returning true marks the tap as consumed.
                return true;
            }
        });
        root.findViewById(R.id.live_player).setOnTouchListener(new LiveGestureTouchListener(tap));
    }

    /** The camera's entries, one line each. */
    public void setOperationInfos(List<OperationInfo> operationInfos) {
        // Old lines are removed first, so each call replaces the list, and an empty list leaves
        // the container empty.
        mOperationInfos.removeAllViews();
        for (OperationInfo info : operationInfos) {
            TextView line = new TextView(mOperationInfos.getContext());
            // Each entry becomes one plain TextView, such as "Name - Detail".
            line.setText(info.name + " - " + info.detail);
            mOperationInfos.addView(line);
        }
    }

    public void setPresets(List<?> presets) {
        // Builds a comma-separated list, so presets [A, B, C] give "A, B, C"; the separator is
        // skipped while the builder is still empty, before the first name.
        StringBuilder names = new StringBuilder();
        for (Object preset : presets) {
            // OperationInfo items add their name, and any other item is appended in its string
            // form.
            names.append(names.length() == 0 ? "" : ", ").append(preset instanceof OperationInfo ? ((OperationInfo) preset).name : preset);
        }
        mPresets.setText(mPresets.getContext().getString(R.string.liveplay_presets, names));
        // The text is set even for an empty list, but the view is then gone.
        mPresets.setVisibility(presets.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Whether talk is on: the talk button ends it then. */
    public void updateState(boolean talking) {
        // Only the label changes; a tap still goes to onTalkClick in either state.
        mTalk.setText(talking ? R.string.liveplay_talking : R.string.liveplay_talk);
    }

    public void setRecording(boolean recording) {
        mRecord.setText(recording ? R.string.liveplay_stop_record : R.string.liveplay_record);
    }

    public void setSwitchState(boolean on) {
        mPrivacy.setChecked(on);
    }

    /** The playback entry shows when asked, and takes taps for an available camera out of privacy mode whose recordings the user may see. */
    public void updatePlaybackEntry(boolean show, boolean available, boolean switchOn, boolean hasPlaybackPermission,
                                    String deviceSerial, int channelNo) {
        mPlayback.setVisibility(show ? View.VISIBLE : View.GONE);
        // Visibility and enabled state are set apart, so the button can be shown but disabled
        // while the camera is unavailable, in privacy mode, or without playback permission.
        mPlayback.setEnabled(available && !switchOn && hasPlaybackPermission);
    }

    public void showLandscapeBar(boolean show) {
        landscapeBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isLandscapeBarShown() {
        // A bar that is INVISIBLE rather than GONE counts as not shown.
        return landscapeBar.getVisibility() == View.VISIBLE;
    }

    public static class LandscapeView {

        /** A tap on the landscape video shows the operation bar, or hides it when shown. */
        public static void onLandscapeTouch(YsLiveOperationViewHolder holder, View view, MotionEvent event) {
            // Tap detection lives in the HD holder and keeps static state, so touches sent here
            // and through the HD holder feed the same gesture tracking.
            if (HDLiveOperationViewHolder.LandscapeView.isTap(view, event)) {
                View bar = holder.landscapeBar;
                bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }

        public static boolean handleGestureTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
            // The view is not used; the result is whatever the detector returns for the event.
            return gestureDetector.onTouchEvent(event);
        }
    }
}
