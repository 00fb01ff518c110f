/*
 * Pays an order through the Alipay SDK. It extracts the signed OrderInfo string, runs PayTask.pay
 * on a new thread, then posts back to the main looper. There payResult parses resultStatus, shows
 * a hint and broadcasts VIP_PAY_RESULT_RECEIVIER whatever the outcome.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.ToastUtil;

import org.json.JSONObject;

/**
 * 支付宝支付：支付页面给的订单信息交给支付宝，结果提示给用户并广播支付结果(VIP页面刷新)
 */
public class ZfbPay
{

	/**
	 * @param jsonStr 支付页面给的订单，OrderInfo 为签好名的支付宝订单串
	 * @param orderNo 订单号
	 */
	public void pay(final Activity activity, String jsonStr, final String orderNo)
	{
		final String orderInfo;
		try
		{
			// A missing OrderInfo or malformed JSON ends the call before any thread starts.
			orderInfo = new JSONObject(jsonStr).getString("OrderInfo");
		} catch (Exception e)
		{
			Log.i(ZfbPay.class.getSimpleName(), "订单错误:" + jsonStr);
			ToastUtil.showToast(BaseApplication.getInstance(), "订单信息错误");
			return;
		}
		// 支付宝要求在工作线程调用
		new Thread()
		{
			@Override
			public void run()
			{
				// pay blocks this worker thread until the SDK returns its result string.
				final String result = new PayTask(activity).pay(orderInfo, true);
				// Posting to the main looper lets payResult show its toast and send the broadcast
				// from the UI thread.
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						payResult(orderNo, result);
					}
				});
			}
		}.start();
	}

	private void payResult(String orderNo, String result)
	{
		String status = resultStatus(result);
		Log.i(ZfbPay.class.getSimpleName(), "orderNo:" + orderNo + ",resultStatus:" + status);
		String hint;
		if ("9000".equals(status))
		{
			hint = "支付成功";
		} else if ("8000".equals(status))
		{
			hint = "支付结果确认中";
		} else if ("6001".equals(status))
		{
			hint = "未支付";
		} else
		{
			hint = "支付失败";
		}
		ToastUtil.showToast(BaseApplication.getInstance(), hint);
		// The broadcast is sent for every status, including cancel and failure, so receivers
		// cannot take it as proof of payment.
		BaseApplication.getInstance().sendBroadcast(new Intent(MyValues.getInstance().VIP_PAY_RESULT_RECEIVIER));
	}

	/**
	 * resultStatus={9000};memo={..};result={..} 中的 resultStatus
	 */
	private static String resultStatus(String result)
	{
		if (result == null)
		{
			return "";
		}
		// For example "resultStatus={9000};memo={};result={}" yields "9000". A null result, or no
		// matching part, gives "", which falls to the failure hint.
		for (String part : result.split(";"))
		{
			if (part.startsWith("resultStatus={") && part.endsWith("}"))
			{
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return "";
	}
}
