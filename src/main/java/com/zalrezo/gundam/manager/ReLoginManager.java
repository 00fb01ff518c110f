/*
 * Logs the saved account in again and reports the outcome as a VipEvent.LoginStatueEvent.
 * requestService reads the stored user name and password, builds a LoginV1 GET request and sends
 * it through the single ActivityHttpHelper created in the constructor. isLoading keeps a second
 * request from starting while one is in flight. Replies are parsed into a ResultWrapper of
 * LoginResultV1Info; the stored user info and LoginManager are then either updated or cleared.
 * Network errors trigger up to ten automatic retries.
 */
package com.zalrezo.gundam.manager;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class ReLoginManager {

	private static volatile ReLoginManager manager;

	public ReLoginManager() {
		initRequestMsg();
	}

	/**
	 * Double-checked locking: the volatile field makes a fully built instance visible to threads
	 * that skip the lock.
	 */
	public static ReLoginManager getInstance() {
		ReLoginManager sManager = manager;
		if (manager == null) {
			synchronized (ReLoginManager.class) {
				sManager = manager;
				if (sManager == null) {
					sManager = new ReLoginManager();
					manager = sManager;
				}
			}
		}
		return sManager;
	}

	/**
	 * Counts network-error retries. Only a reply that reaches uiDataSuccess resets it to 0.
	 */
	private int mReloginTimes = 0;

	private ActivityHttpHelper mLoginHttpHelper;

	private boolean isLoading = false;

	/** 初始化请求信息 */
	private void initRequestMsg() {
		mLoginHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

			@Override
			public void uiDataSuccess(Object object) {
				try {
					// Cleared first, so a reply that fails to parse still allows a new request.
					isLoading = false;
					mReloginTimes = 0;
					ResultWrapper<LoginResultV1Info> resultInfo = (ResultWrapper<LoginResultV1Info>) object;
					// Any code other than 1 wipes the stored user info and installs an empty
					// LoginResultInfo, which leaves the app treating the user as logged out.
					if (resultInfo.getCode() != 1) {
						SharepreferenceUtils.saveClass(BaseApplication.getInstance(),
								"share_name_file", "user_Info", "");
						LoginManager.getInstance().setmInfo(new LoginResultInfo());
						EventBus.getDefault().post(
								new VipEvent.LoginStatueEvent(null, VipEvent.LoginStatueEvent.LOGIN_FAILED));
					} else {
						LoginResultInfo userInfo = resultInfo.getData().UserInfo;
						SharepreferenceUtils.saveClass(BaseApplication.getInstance(),
								"share_name_file", "user_Info", userInfo);
						SharepreferenceUtils.setSharedPreferencesToString("MsgNum", userInfo
								.getMsgNum() + "");
						LoginManager.getInstance().setmInfo(userInfo);
						EventBus.getDefault().post(
								new VipEvent.LoginStatueEvent(resultInfo.getData(), VipEvent.LoginStatueEvent.LOGIN_SUCCESS));
					}
				} catch (Exception e) {
					// An exception partway through, such as a null data field, posts LOGIN_FAILED
					// without undoing anything already saved.
					isLoading = false;
					e.printStackTrace();
					EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, VipEvent.LoginStatueEvent.LOGIN_FAILED));
				}
			}

			@Override
			public void uiDataError(VolleyError error) {
				// Cleared before retrying, or requestService would return at its isLoading check.
				// A retry is sent while the counter is 0 to 9, so the 11th consecutive error posts
				// LOGIN_FAILED. The counter then stays at 10, and later errors fail at once until
				// a success resets it.
				isLoading = false;
				if (mReloginTimes < 10) {
					requestService();
					mReloginTimes++;
				} else {
					EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, VipEvent.LoginStatueEvent.LOGIN_FAILED));
				}
			}
		}, new IAnalysisJson() {

			@Override
			public Object getData(String content) {
				// 解析返回json
				return HttpUtil.dataSwitch(content,
						new TypeToken<ResultWrapper<LoginResultV1Info>>() {
						});
			}
		});
	}

	/** 发动登录协议 */
	public void requestService() {
		try {
			// A call made while a request is pending returns without sending anything or posting
			// any event.
			if (isLoading) {
				return;
			} else {
				isLoading = true;
			}
			LoginRequestInfo info = new LoginRequestInfo();
			String userName = SharepreferenceUtils.getSharedPreferencesToString(
					MyValues.getInstance().USER_LOGIN_NAME, "");
			String psw = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance()
					.USER_LOGIN_PSWD, "");
			// Without both stored credentials, no request is sent and no event is posted.
			if ("".equals(userName) || "".equals(psw)) {
				isLoading = false;
				return;
			}
			info.setUserName(userName);
			// 密码(32位是MD5加密密码)
			if (psw.length() >= 30) {
				info.setPassWordNoMd5(psw);
			} else {
				info.setPassWord(psw);
			}
			info.setLoginType(2);
			String url = "http://app.appserver.example/api/LoginV1?" + info.toPrames();
			mLoginHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
			isLoading = false;
		}
	}

}
