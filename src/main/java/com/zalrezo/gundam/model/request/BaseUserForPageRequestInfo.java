package com.zalrezo.gundam.model.request;

/**
 * 当前用户的分页请求：用户 id、页码、每页条数
 * 
 * @类名 BaseUserForPageRequestInfo
 * 
 */
public class BaseUserForPageRequestInfo extends BaseRequestInfoData {

	private static final long serialVersionUID = 1L;

	private int CurrentPage;

	private int PageSize;

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
