package com.oblatix.home.data;

/**
 * How the home screen lays out its devices.
 */
public enum DeviceViewStyle {
    List, Expanded, Condensed
}
