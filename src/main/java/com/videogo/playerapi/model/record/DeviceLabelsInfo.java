package com.videogo.playerapi.model.record;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a device's AI labels; isFinished when no later page is left.
 */
public class DeviceLabelsInfo {

    public boolean isFinished;
    public List<DeviceLabel> labels = new ArrayList<>();
}
