package com.videogo.restful.bean.resp;

/**
 * A camera entry of a legacy response.
 */
public class CameraItem {
}
