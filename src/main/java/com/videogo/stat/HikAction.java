package com.videogo.stat;

/**
 * A user action the app counts.
 */
public enum HikAction {
    DD_remindMode, DD_soundMode, DD_muteMode, ACTION_MYCAMERALIST_setting,
    // issue 7: the live view
    ACTION_Kneading, ACTION_REAL_slide, ACTION_REAL_cloud_guide_free_opening, ACTION_REAL_cloud_guide_see,
    ACTION_REAL_private_protect
}
