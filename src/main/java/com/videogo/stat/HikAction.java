package com.videogo.stat;

/**
 * A user action the app counts.
 */
public enum HikAction {
    DD_remindMode, DD_soundMode, DD_muteMode, ACTION_MYCAMERALIST_setting
}
