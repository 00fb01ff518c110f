/*
 * Request base that adds the logged-in user's ID, read from LoginManager when the object is built,
 * and an OnlyId that stays 0 until set; both are sent as userid and onlyid.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

/**
 * 请求请求公共部分
 * 
 * @类名 BaseUserRequestInfo
 * 
 */
public class BaseUserRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserID;// 用户id

	private long OnlyId;

	public BaseUserRequestInfo() {
		UserID = LoginManager.getInstance().getmInfo().getUserID();
	}

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public long getOnlyId() {
		return OnlyId;
	}

	public void setOnlyId(long onlyId) {
		OnlyId = onlyId;
	}

}
