package com.oblatix.lanplayback;

import java.util.Calendar;

/** A recording kept on a device: the time it starts and the time it stops. */
public class RemoteFileInfo {

    private final Calendar startTime;
    private final Calendar stopTime;

    public RemoteFileInfo(Calendar startTime, Calendar stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}
