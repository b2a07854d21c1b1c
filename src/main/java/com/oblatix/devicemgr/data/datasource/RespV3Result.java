package com.oblatix.devicemgr.data.datasource;

/**
 * What a v3 list call gives: the items, their extra data, and the answer they were read from.
 */
public class RespV3Result<A, B, C> {

    public final A data;
    public final B ext;
    public final C resp;

    public RespV3Result(A data, B ext, C resp) {
        this.data = data;
        this.ext = ext;
        this.resp = resp;
    }
}
