// Stand-in for the WeChat open SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp), not rebuilt.
package com.tencent.mm.sdk.modelbase;

/**
 * 微信返回的结果
 */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
