/*
 * Hosts a web registration page and passes its success back to native code. initView enables
 * JavaScript and exposes RegisterJsCallAndroid under the name in JS_CALL_ANDROID, and initData
 * loads the register URL with the base login request parameters. When the page calls
 * registerSuccess, the JSON result is parsed into a LoginResultV1Info and posted on the default
 * EventBus as a RegisterSuccessEvent along with the name and password. The activity then finishes
 * on the UI thread. Back steps through the web history before it leaves.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseLoginRequestInfo;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

/**
 * 注册页（网页）：注册成功后页面通过 LoginRegisterJsCallAndroid.registerSuccess 通知登录界面
 */
public class LoginRegisterWebActivity extends BaseLocalActionbarActivity
{

	/**
	 * The JavaScript global name the page calls; renaming it stops the page's registerSuccess
	 * calls from reaching this class.
	 */
	public static final String JS_CALL_ANDROID = "LoginRegisterJsCallAndroid";

	private WebView mWebView;

	/**
	 * 注册成功事件；mInfo 为注册返回的登录信息（由注册页带回），name/pwd 为注册的账号密码
	 */
	public static class RegisterSuccessEvent
	{
		public String name;
		public String pwd;
		public LoginResultV1Info mInfo;

		public RegisterSuccessEvent()
		{
		}

		public RegisterSuccessEvent(String name, String pwd, LoginResultV1Info info)
		{
			this.name = name;
			this.pwd = pwd;
			this.mInfo = info;
		}
	}

	/**
	 * 注册页调用的JS接口
	 */
	public class RegisterJsCallAndroid
	{

		/**
		 * @param name   注册的账号
		 * @param pwd    注册的密码
		 * @param result 注册接口的返回(与LoginV1相同)
		 */
		@JavascriptInterface
		public void registerSuccess(String name, String pwd, String result)
		{
			// Runs on a WebView background thread; result is the register response JSON and is
			// parsed with the same wrapper type as a login response.
			ResultWrapper<LoginResultV1Info> wrapper = (ResultWrapper<LoginResultV1Info>) HttpUtil.dataSwitch(result,
					new TypeToken<ResultWrapper<LoginResultV1Info>>()
					{
					});
			EventBus.getDefault().post(new RegisterSuccessEvent(name, pwd, wrapper.getData()));
			// finish goes through runOnUiThread because this method is not on the main thread.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register_web_activity);
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	public void initView()
	{
		mWebView = (WebView) findViewById(R.id.login_register_web);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new RegisterJsCallAndroid(), JS_CALL_ANDROID);
		// 页面内的链接在本页打开
		mWebView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initData()
	{
		try
		{
			// toPrames turns the base login request into a query string; any exception while
			// building or loading the URL is only printed, which leaves the page blank.
			String url = "http://login-host.example/Register?" + new BaseLoginRequestInfo().toPrames();
			mWebView.loadUrl(HttpUtil.toServer(url));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void initListener()
	{
	}

	@Override
	public void initActionBar()
	{
		new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.login_register_title), null);
	}

	@Override
	public void onBackPressed()
	{
		// Back goes through the page's own history first and closes the activity only when that
		// history is empty.
		if (mWebView.canGoBack())
		{
			mWebView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy()
	{
		mWebView.destroy();
		super.onDestroy();
	}
}
