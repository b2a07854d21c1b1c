package com.videogo.playerapi.model.cloud;

import java.util.List;

/**
 * A face that the cloud detected, with the alarm times ("yyyy-MM-dd HH:mm:ss") it was seen at.
 */
public class CloudFace {

    public List<String> alarmTimes;
}
