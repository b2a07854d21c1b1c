/*
 * Declares no members; all its fields come from BaseRespV3.
 */
package com.videogo.pre.http.bean.smart;

import com.videogo.http.bean.v3.BaseRespV3;

public class SmartSceneRespV3 extends BaseRespV3 {
}
