/*
 * Request that adds one user id to BaseRequestInfo, with a fixed serialVersionUID for Java
 * serialization.
 */
package com.zalrezo.gundam.model.request;

/**
 * 启动信息请求
 * 
 * @类名 WelcomeRequestInfo
 * 
 */
public class WelcomeRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserID;

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

}
