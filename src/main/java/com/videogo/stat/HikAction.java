/*
 * Names the counted actions; HikStat.onAction logs them by name(), so renaming a constant changes
 * the logged text.
 */
package com.videogo.stat;

/**
 * A user action the app counts.
 */
public enum HikAction {
    DD_remindMode, DD_soundMode, DD_muteMode, ACTION_MYCAMERALIST_setting,
    // the live view
    ACTION_Kneading, ACTION_REAL_slide, ACTION_REAL_cloud_guide_free_opening, ACTION_REAL_cloud_guide_see,
    ACTION_REAL_private_protect, ACTION_PBACK_time_left, ACTION_PBACK_time_right, ACTION_PBACK_time_choose,
    ACTION_PBACK_time_choose_quit, ACTION_REAL_playback_reload, RRP_snap, RRP_stopRec, ACTION_PBACK_fast,
    ACTION_PBACK_fullscreen_fast, ACTION_decrypt_via_sms_verification_code
}
