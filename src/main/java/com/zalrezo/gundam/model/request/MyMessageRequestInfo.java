package com.zalrezo.gundam.model.request;

/**
 * 我的消息分页请求
 * 
 * @类名 MyMessageRequestInfo
 * 
 */
public class MyMessageRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private int CurrentPage;

	private long UserID;

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

}
