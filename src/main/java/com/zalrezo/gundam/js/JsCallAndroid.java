/*
 * Exposes request signing to web pages. getAppSigner signs the given string with the same helper
 * used for app requests, then returns either the signed URL or a JSON object holding the signature
 * and the helper's R value.
 */
package com.zalrezo.gundam.js;

import com.zalrezo.gundam.utils.http.ActivityHttpHelper;

import org.json.JSONObject;

/**
 * 网页调用的本地方法：签名
 */
public class JsCallAndroid {

    /**
     * 按请求签名规则签名（与 ActivityHttpHelper.getAllMsgSigner 相同）
     *
     * @param prefixStr 要签名的地址（或地址的参数部分）
     * @param type      1：返回签好名的地址 prefixStr&Sign=..&R=..；其它：返回 {"Sign":..,"R":..}
     */
    public String getAppSigner(String prefixStr, int type) {
        ActivityHttpHelper helper = new ActivityHttpHelper(null);
        String sign = helper.getAllMsgSigner(prefixStr);
        if (type == 1) {
            return prefixStr + "&Sign=" + sign + "&R=" + helper.R;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("Sign", sign);
            json.put("R", helper.R);
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
