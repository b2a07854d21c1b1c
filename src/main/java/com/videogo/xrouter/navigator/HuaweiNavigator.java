package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.HuaweiService;

/**
 * The Huawei module's entry through XRouter. This app has no Huawei module, so the service is null.
 */
public interface HuaweiNavigator {

    String _HuaweiService = "/huawei/HuaweiService";

    @Route(path = _HuaweiService)
    HuaweiService getHuaweiService();
}
