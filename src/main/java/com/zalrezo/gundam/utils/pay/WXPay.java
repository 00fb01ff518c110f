/*
 * Turns a server-issued order JSON into a WeChat SDK PayReq and sends it to the WeChat app. A
 * toast is shown when WeChat is not installed, when the JSON lacks a field, or when the send is
 * refused.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.util.Log;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONObject;

/**
 * 微信支付：支付页面给的预支付订单发给微信；结果由 wxapi.WXPayEntryActivity 接收
 */
public class WXPay
{

	private IWXAPI api;

	public WXPay(Activity activity, IWXAPI api)
	{
		this.api = api;
	}

	/**
	 * @param jsonStr 微信统一下单返回的 appid, partnerid, prepayid, noncestr, timestamp, package, sign
	 * @param orderNo 订单号
	 */
	public void wxPay(String jsonStr, String orderNo)
	{
		if (!api.isWXAppInstalled())
		{
			ToastUtil.showToast(BaseApplication.getInstance(), "请先安装微信");
			return;
		}
		try
		{
			// getString throws if any of the seven fields is missing or the text is not JSON; that
			// lands in the catch and shows the order-error toast.
			JSONObject json = new JSONObject(jsonStr);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			req.extData = orderNo;
			// The app id is taken from this order and registered before the request is sent.
			api.registerApp(req.appId);
			// false means the request was not handed to WeChat; the payment outcome itself is not
			// reported here.
			if (!api.sendReq(req))
			{
				ToastUtil.showToast(BaseApplication.getInstance(), "微信支付调用失败");
			}
		} catch (Exception e)
		{
			Log.i(WXPay.class.getSimpleName(), "订单错误:" + jsonStr);
			ToastUtil.showToast(BaseApplication.getInstance(), "订单信息错误");
		}
	}
}
