/*
 * Reports whether the device currently has a network connection, checked with the application
 * context.
 */
package com.zalrezo.gundam.vip.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.NetworkUtils;

/**
 * 支付界面model
 */
public class VipPayModle {

    public boolean isNetworkEnable() {
        return NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
    }
}
