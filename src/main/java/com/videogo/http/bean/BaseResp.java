package com.videogo.http.bean;

/**
 * Answer of the older API: resultCode "0" means success.
 */
public class BaseResp {
    public static final String SUCCESS = "0";

    public String resultCode;
    public String resultDes;
}
