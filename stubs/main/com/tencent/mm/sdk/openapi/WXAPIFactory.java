// Stand-in for the WeChat open SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), not rebuilt.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * 创建微信接口。没有真的微信：支付请求的结果总是未支付（用户取消），
 * 像微信一样发给本应用的 &lt;包名&gt;.wxapi.WXPayEntryActivity（已声明时），由 handleIntent 交给 handler。
 */
public class WXAPIFactory {

    public static final String WX_PACKAGE = "com.tencent.mm";

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    // 支付请求的结果：总是未支付(用户取消)
    private static final int PAY_ANSWER = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored, unlike the WeChat SDK, whose API uses it to register with WeChat.
        return new StandInWXAPI(context.getApplicationContext());
    }

    private static class StandInWXAPI implements IWXAPI {

        private final Context mContext;

        StandInWXAPI(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Registers nothing, unlike the WeChat SDK; only reports whether WeChat is installed.
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                mContext.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || req == null || !req.checkArgs()) {
                return false;
            }
            // Nothing reaches WeChat, unlike the SDK: only pay requests get an answer; other valid
            // requests are dropped yet return true.
            if (req instanceof PayReq) {
                answerPay();
            }
            return true;
        }

        private void answerPay() {
            ComponentName entry = new ComponentName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
            try {
                mContext.getPackageManager().getActivityInfo(entry, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // 应用没有支付结果界面，结果无人接收
                return;
            }
            Intent intent = new Intent();
            intent.setComponent(entry);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, PayReq.TYPE);
            intent.putExtra(EXTRA_ERR_CODE, PAY_ANSWER);
            mContext.startActivity(intent);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
