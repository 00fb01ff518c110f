package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

/**
 * 带用户 id 的请求公共部分
 * 
 * @类名 BaseRequestInfoData
 * 
 */
public class BaseRequestInfoData extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserID;// 用户id

	public BaseRequestInfoData() {
		UserID = LoginManager.getInstance().getmInfo().getUserID();
	}

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

}
