/*
 * Builds the PTZ panel and ties it to the host activity's operation control, which takes the
 * circle's direction events as its listener. The sound localization label reads the switch state
 * from the device of the control's current window. A tap sends the opposite value and leaves the
 * label as it is. The label only changes when initSoundLocalizationUI runs again, here after
 * inflation or from other callers.
 */
package com.oblatix.realplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblatix.R;
import com.oblatix.devicemgr.model.filter.DeviceSwitchType;
import com.videogo.pre.model.device.EZDeviceInfoExt;

/**
 * The PTZ panel under the portrait live view: a direction circle that turns the camera, and the
 * sound localization switch of the selected camera's device.
 */
public class RealPlayPtzFragment extends Fragment {

    /**
     * Null until onCreateView runs, which is why the public setters check it before use.
     */
    private PtzControlCircle controlCircle;
    private TextView soundLocalization;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.realplay_ptz_fragment, container, false);
        // The host must be a MultiRealPlayActivity; any other activity makes this cast throw.
        RealplayerOpControl opControl = ((MultiRealPlayActivity) requireActivity()).getOpControl();
        controlCircle = view.findViewById(R.id.ptz_fragment_circle);
        controlCircle.setDirectionListener(opControl);
        soundLocalization = view.findViewById(R.id.ptz_sound_localization);
        // The value is decided at tap time: a switch that is on sends 0 and one that is off sends
        // 1. No window or device counts as off, so the tap then sends 1.
        soundLocalization.setOnClickListener(v -> opControl.setSoundLocalization(isSoundLocalizationOn(opControl) ? 0 : 1));
        initSoundLocalizationUI();
        return view;
    }

    /** Marks the direction whose end the camera reached (6 left, 7 right, 8 up, 9 down). */
    public void setControlCircleLimit(int limit) {
        // A limit sent before the view exists is dropped, not stored for later.
        if (controlCircle != null) {
            controlCircle.setEnd(limit);
        }
    }

    public void initSoundLocalizationUI() {
        // The field stays set after the view is gone, and requireActivity throws once the fragment
        // is detached, so callers need an attached fragment.
        if (soundLocalization != null) {
            boolean on = isSoundLocalizationOn(((MultiRealPlayActivity) requireActivity()).getOpControl());
            soundLocalization.setText(on ? R.string.realplay_sound_localization_on : R.string.realplay_sound_localization_off);
        }
    }

    /**
     * Reads the operation control's current window. It is false when there is no window control,
     * no device info, or the switch is off.
     */
    private static boolean isSoundLocalizationOn(RealplayerOpControl opControl) {
        RealPlayerControl control = opControl.getmRealPlayerControl();
        EZDeviceInfoExt device = control == null ? null : control.getmDeviceInfoEx();
        return device != null && device.getSwitchStatus(DeviceSwitchType.SOUND_LOCALIZATION);
    }
}
