/*
 * Maps the React Native service route to a getter, so callers obtain a ReactNativeService through
 * XRouter.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.ReactNativeService;

/**
 * The services that XRouter hands out.
 */
public interface ServiceNavigator {

    String _ReactNativeService = "/service/ReactNativeService";

    @Route(path = _ReactNativeService)
    ReactNativeService getReactNativeService();
}
