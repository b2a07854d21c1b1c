/*
 * Declares the route path and the XRouter method that opens the email alert screen.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

/**
 * xrouter 跳转 main 定义接口
 */
public interface MainNavigator {
    String GROUP = "/main/";
    String _EmailAlertActivity = GROUP + "EmailAlertActivity";

    @Route(path = _EmailAlertActivity)
    void toEmailAlertActivity();
}
