package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.model.PageInfo;

/**
 * 列表分页请求：页码、每页条数、用户 id
 * 
 * @类名 BaseIndexRequestInfo
 * 
 */
public class BaseIndexRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private int CurrentPage;

	private int PageSize = PageInfo.DEFAULT_PAGE_SIZE;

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
