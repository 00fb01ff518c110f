// Stand-in for the WeChat open SDK's event handler (com.tencent.mm.sdk.openapi.IWXAPIEventHandler), not rebuilt.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 接收微信发来的结果
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
