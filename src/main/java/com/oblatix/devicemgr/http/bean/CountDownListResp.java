/*
 * Reply of DeviceApi.countDowm: each running countdown as a device serial with its seconds.
 */
package com.oblatix.devicemgr.http.bean;

import com.oblatix.devicemgr.model.CountDown;
import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class CountDownListResp extends BaseRespV3 {

    public List<CountDown> countDownVos;
}
