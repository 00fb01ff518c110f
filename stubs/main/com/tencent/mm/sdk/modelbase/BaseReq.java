// Stand-in for the WeChat open SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq), not rebuilt.
package com.tencent.mm.sdk.modelbase;

/**
 * 发给微信的请求
 */
public abstract class BaseReq {

    public abstract boolean checkArgs();
}
