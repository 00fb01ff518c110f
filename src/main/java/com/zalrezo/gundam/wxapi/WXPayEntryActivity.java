/*
 * Receives WeChat pay results. onCreate and onNewIntent hand the intent to the WeChat API, which
 * calls onResp. onResp shows a toast for success, cancel or failure, sends the
 * VIP_PAY_RESULT_RECEIVIER broadcast for every outcome, and finishes. If handleIntent rejects the
 * first intent, the activity finishes at once.
 */
package com.zalrezo.gundam.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果（微信按固定的类名回调）：提示结果并广播支付结果，VIP页面刷新
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused instance before the new intent goes to
        // the API.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        String hint;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            hint = "支付成功";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            hint = "未支付";
        } else {
            hint = "支付失败";
        }
        // The toast uses the application context, so it is not tied to this activity, which
        // finishes below.
        ToastUtil.showToast(BaseApplication.getInstance(), hint);
        sendBroadcast(new Intent(MyValues.getInstance().VIP_PAY_RESULT_RECEIVIER));
        finish();
    }
}
