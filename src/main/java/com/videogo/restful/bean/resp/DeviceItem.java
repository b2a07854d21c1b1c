package com.videogo.restful.bean.resp;

/**
 * A device entry of a legacy response.
 */
public class DeviceItem {
}
