package com.videogo.playerapi.model.record;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a device's recordings; isFinished when no later page is left.
 */
public class DeviceRecordsInfo {

    public boolean isFinished;
    public List<DeviceRecord> records = new ArrayList<>();
}
