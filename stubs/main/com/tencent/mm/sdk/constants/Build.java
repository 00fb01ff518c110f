// Stand-in for the WeChat open SDK's version constants (com.tencent.mm.sdk.constants.Build), not rebuilt.
package com.tencent.mm.sdk.constants;

/**
 * 微信版本支持的接口级别
 */
public final class Build {

    /**
     * 支持微信支付的最低 getWXAppSupportAPI()
     */
    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private Build() {
    }
}
