/*
 * Adds nothing to BaseResp; it has only the inherited fields.
 */
package com.videogo.pre.http.bean.device;

import com.videogo.http.bean.BaseResp;

public class TransmissionResp extends BaseResp {
}
