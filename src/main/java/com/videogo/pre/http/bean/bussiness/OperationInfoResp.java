/*
 * Declares no members; all its fields come from BaseRespV3.
 */
package com.videogo.pre.http.bean.bussiness;

import com.videogo.http.bean.v3.BaseRespV3;

public class OperationInfoResp extends BaseRespV3 {
}
