package com.videogo.playerapi.model.cloud;

/**
 * The answer to activating a camera's cloud promotion: the plan and the days it opened.
 */
public class CloudActivateInfo {

    public int planType;
    public int totalDay;
}
