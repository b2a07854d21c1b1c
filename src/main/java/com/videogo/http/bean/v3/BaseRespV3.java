package com.videogo.http.bean.v3;

import java.util.Map;

/**
 * Answer of the v3 API: meta.code 200 means success.
 */
public class BaseRespV3 {
    public static final int SUCCESS = 200;

    public Meta meta;

    public static class Meta {
        public int code;
        public String message;
        public Map<String, Object> moreInfo;
    }
}
