package com.videogo.eventbus;

/**
 * Posted when a device's voice reminder plan changes: a above 0 when a plan is on.
 */
public class UpdateCustomVoicePlanEvent {

    public int a;

    public UpdateCustomVoicePlanEvent(int a) {
        this.a = a;
    }
}
