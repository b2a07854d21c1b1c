package com.videogo.xrouter.service;

import android.content.Context;

/** Huawei Mobile Services, as the Huawei module provides them. */
public interface HuaweiService {

    boolean isHmsAvailable(Context context);
}
