// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app.PayTask), not rebuilt: no payment service is reached.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付。没有真的支付宝：每次支付的结果都是未支付（用户中途取消，resultStatus 6001）。
 * 和真的 SDK 一样在工作线程调用，返回结果字符串
 * resultStatus={..};memo={..};result={..}
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
