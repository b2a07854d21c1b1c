package com.videogo.playerdata.model.cloud;

/**
 * An offer shown beside a channel's cloud videos; empty when the server has none.
 */
public class CloudAdvertisingInfo {

    public String title;
}
