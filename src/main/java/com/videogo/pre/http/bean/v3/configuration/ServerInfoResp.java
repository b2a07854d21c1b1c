/*
 * Declares no members; all its fields come from BaseRespV3.
 */
package com.videogo.pre.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;

public class ServerInfoResp extends BaseRespV3 {
}
