// Stand-in for the WeChat open SDK's pay response (com.tencent.mm.sdk.modelpay.PayResp), not rebuilt.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信支付结果
 */
public class PayResp extends BaseResp {
}
