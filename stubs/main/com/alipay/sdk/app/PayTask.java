// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app.PayTask), not rebuilt: no payment service is reached.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付。没有真的支付宝：每次支付的结果默认是未支付（用户中途取消，resultStatus 6001），
 * 只有测试自己调用 setPayAnswer 才换成别的结果。和真的 SDK 一样在工作线程调用，返回结果字符串
 * resultStatus={..};memo={..};result={..}
 */
public class PayTask {

    private static volatile String sResultStatus = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * 只供测试调用：设置支付得到的 resultStatus（9000 成功，8000 确认中，6001 取消，4000 失败）
     */
    public static void setPayAnswer(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus;
        String memo = "9000".equals(status) ? "" : "用户中途取消";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
