package com.oblatix.devicemgr.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * The least time, in seconds, between two alarm messages of a resource.
 */
public class MessagePushIntervalResponse extends BaseRespV3 {

    private int value;

    public int getValue() {
        return value;
    }
}
