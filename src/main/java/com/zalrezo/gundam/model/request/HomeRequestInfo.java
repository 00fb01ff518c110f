package com.zalrezo.gundam.model.request;

/**
 * 按 Home 键离开时的上报：用户和当前页(ModelID)
 * 
 * @类名 HomeRequestInfo
 * 
 */
public class HomeRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserID;

	private String UserName;

	private int ModelID;// 1001 首页 1002 我的 1003 发现 1004 VIP

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getModelID() {
		return ModelID;
	}

	public void setModelID(int modelID) {
		ModelID = modelID;
	}

}
