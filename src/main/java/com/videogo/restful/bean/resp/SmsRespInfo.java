package com.videogo.restful.bean.resp;

import java.io.Serializable;

/** An SMS code sent for a device operation: the phone it went to, and its purpose. */
public class SmsRespInfo implements Serializable {

    private final String phone;
    private final String bizType;

    public SmsRespInfo(String phone, String bizType) {
        this.phone = phone;
        this.bizType = bizType;
    }

    public String getPhone() {
        return phone;
    }

    public String getBizType() {
        return bizType;
    }
}
