package com.videogo.playerapi.model.cloud;

import java.util.List;

/**
 * Which video types a cloud service lets the player filter by.
 */
public class CloudRuleInfo {

    public int serviceType;
    public List<Integer> videoTypes;
}
