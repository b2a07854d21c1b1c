package com.oblatix.devicemgr.http.bean;

import com.google.gson.JsonObject;
import com.videogo.http.bean.v3.BaseRespV3;

/**
 * The stored home sort index: result.content is its JSON text, result.md5 that text's digest.
 */
public class SortIndexResponse extends BaseRespV3 {

    public JsonObject result;
}
