/*
 * Exposes payment and WeChat helpers to page script through @JavascriptInterface methods. Payment
 * calls hand the JSON payload and order number to ZfbPay or WXPay, together with the held
 * activity. checkMobile reports whether WeChat is installed and the SDK level as JSON, and down
 * fetches or installs the WeChat package when it is missing. The IWXAPI instance is created lazily
 * by whichever of wxPay, checkMobile or down runs first, and is then shared by all three. The
 * remaining methods post a registration event, delegate signing to JsCallAndroid, or show a toast.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.zalrezo.gundam.vip.model.download.VipWXDownloadCallBack;
import com.zalrezo.gundam.vip.view.activity.LoginRegisterWebActivity;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class VipPayJsCallAndroid
{
	public static final String	JS_CALL_ANDROID	= "VipPayJsCallAndroid";
	private Activity			mActivity;
	private ZfbPay				mZfbPay;

	public VipPayJsCallAndroid(Activity activity)
	{
		// The activity is passed to the payment helpers and used as the context for the WeChat
		// API; the no-argument constructor leaves it null.
		this.mActivity = activity;
	}

	public VipPayJsCallAndroid()
	{
	}

	/**
	 * 支付宝
	 * @param jsonStr
	 * @param orderNo
	 */
	@JavascriptInterface
	public void pay(String jsonStr, String orderNo)
	{
		// A new ZfbPay is made on every call and kept in mZfbPay, replacing any earlier one.
		mZfbPay = new ZfbPay();
		mZfbPay.pay(mActivity, jsonStr, orderNo);
	}

	private IWXAPI api;

	/**
	 * 微信支付
	 * @param jsonStr
	 * @param orderNo
	 */
	@JavascriptInterface
	public void wxPay(String jsonStr, String orderNo)
	{
		// Created once and then reused; checkMobile and down make the same lazy check.
		if (api == null)
		{
			api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
		}
		WXPay wxpay = new WXPay(mActivity, api);
		wxpay.wxPay(jsonStr, orderNo);
	}
	
	
	@JavascriptInterface
	public String checkMobile()
	{
		if (api == null)
		{
			api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
		}
	  //判断是否已安装微信
	    boolean isPaySupported = api.isWXAppInstalled();
		
	    int sdkVersion = android.os.Build.VERSION.SDK_INT;
		 
		 // The result looks like {"isInstallWX":true,"sdkVersion":23}; if a put throws, the empty
		 // string is returned instead, so the page must handle an empty reply.
		 JSONObject jsonObj = new JSONObject();
		 String Obj = "";
		  try
        {
        	
        	jsonObj.put("isInstallWX", isPaySupported);
			jsonObj.put("sdkVersion", sdkVersion);
			Obj = jsonObj.toString();
        } catch (JSONException e)
        {
	        e.printStackTrace();
        }
		return Obj;
	}

	
	@JavascriptInterface
	public void down(String url)
	{
		if (api == null)
		{
			api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
		}
		//判断是否已安装微信
		 boolean isPaySupported = api.isWXAppInstalled();
		 // Nothing happens when WeChat is already installed.
		 if(!isPaySupported)
		 {
			 
			 ToastUtil.showToast(BaseApplication.getInstance(), "开始下载微信");
				// An existing download record for this URL is reused; otherwise a new one is built
				// that saves under Constants.APK_FILE.
				BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
				if (info == null)
				{
					info = createScriptDownloadInfo(url, "com.tencent.mm");
				}
				// If the target file is absent, a download task is queued; if it already exists,
				// the stored apk is installed directly without downloading.
				if (isDownload(info))
				{
					addNewDownloadTask(info);
				} else
				{
					PackageUtil.installApplicationNormal(BaseApplication.getInstance(), info.getSaveDir() + info.getSaveName());
				}
		 }
	}
	
	
	@JavascriptInterface
	public void registerSuccess()
	{
		EventBus.getDefault().post(new LoginRegisterWebActivity.RegisterSuccessEvent());
	}
	/**
	 * 获取签名
	 */
	@JavascriptInterface
	public String getAppSigner(String prefixStr, int type)
	{
		JsCallAndroid jsCallAndroid = new JsCallAndroid();
		return jsCallAndroid.getAppSigner(prefixStr, type);
	}

	@JavascriptInterface
	public void bankChargeSuccess()
	{
	}

	@JavascriptInterface
	public void loadError(String hint)
	{
		Log.i(VipPayJsCallAndroid.class.getSimpleName(), "调用SDK失败");
		ToastUtil.showToast(BaseApplication.getInstance(), hint);
	}
	
	/**
	 * 添加基本下载任务
	 */
	private void addNewDownloadTask(BaseDownloadInfo info)
	{
		// Without a network connection the task is not queued and only a toast is shown.
		if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance()))
		{
			BaseDownloadOperate.addNewDownloadTask(BaseApplication.getInstance(), info);
		} else
		{
			ToastUtil.showToast(BaseApplication.getInstance(), "无网络连接");
		}
	}
	
	/**
	 * Returns true when the save file does not exist yet, meaning a download is still needed.
	 */
	private boolean isDownload(BaseDownloadInfo info)
	{
		//检测目标文件的路径
		String saveFilePath = info.getSaveDir() + info.getSaveName();
		//检测目标文件是否已经存在
		boolean isDownloaded = FileUtils.isFileExits(saveFilePath);

		// 检测是否已经下载,是的话就安装
		if (!isDownloaded)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 创建下载任务
	 */
	private ScriptDownloadInfo createScriptDownloadInfo(String url, String packageName)
	{
		ScriptDownloadInfo info = new ScriptDownloadInfo();
		info.setIdentification(url);
		// Script name and save name are first set from the MD5 of the URL and from the package
		// name, then both are overwritten below by the last URL segment.
		info.setScriptName(MD5Util.MD5(url));
		info.setUrl(url);
		info.setSaveDir(Constants.APK_FILE);
		info.setSaveName(packageName + ".apk");
		String[] urlSplit = url.replace("\\", "/").split("/");
		String scriptName = "未知名";
		if (urlSplit != null)
		{
			int length = urlSplit.length;
			if (length != 0)
			{
				scriptName = urlSplit[length - 1];
			}
		}
		info.setScriptName(scriptName);
		info.setSaveName(scriptName);
		// The callback receives the package name that down passes in, com.tencent.mm.
		VipWXDownloadCallBack callBack = new VipWXDownloadCallBack();
		callBack.packageName = packageName;
		info.setCallBack(callBack);
		return info;
	}

}
