package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

/**
 * Base of the legacy request beans that concern one device.
 */
public class BaseDevInfo extends BaseInfo {
}
