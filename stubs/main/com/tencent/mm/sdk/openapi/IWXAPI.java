// Stand-in for the WeChat open SDK's API (com.tencent.mm.sdk.openapi.IWXAPI), not rebuilt.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 微信接口
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * 微信(com.tencent.mm)是否已安装
     */
    boolean isWXAppInstalled();

    /**
     * 发请求给微信；微信未安装或参数不全时返回 false
     */
    boolean sendReq(BaseReq req);

    /**
     * 处理微信回调界面收到的 Intent，是微信的结果时交给 handler 并返回 true
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
