/*
 * Holds paging state and converts between a page number at the default size of 10 and one larger
 * request that spans several pages.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_PAGE_SIZE = 10;
	public static final String PAGE_INFO = "page_info";
	private int PageCount;
	private int CurrentPage;
	private int PageSize;
	private int DataCount;
	private int IsLastPage;

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public PageInfo() {
		PageSize = DEFAULT_PAGE_SIZE;
		CurrentPage = 0;
	}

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

	public int getDataCount() {
		return DataCount;
	}

	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}

	public int getIsLastPage() {
		return IsLastPage;
	}

	public void setIsLastPage(int isLastPage) {
		IsLastPage = isLastPage;
	}

	/**
	 * Splits an enlarged size back into default pages. For example, PageSize 30 gives CurrentPage
	 * 30/10+1 = 4 and PageSize 10, and 25 gives 3 by integer division. A PageSize of 10 or less
	 * changes nothing.
	 */
	public void correctPageSize() {
		if (PageSize > DEFAULT_PAGE_SIZE) {
			CurrentPage = PageSize / DEFAULT_PAGE_SIZE + 1;
			PageSize = DEFAULT_PAGE_SIZE;
		}
	}

	/**
	 * Folds the pages so far into one request from page 0. For example, CurrentPage 3 with
	 * PageSize 10 gives PageSize 30; a zero product falls back to 10.
	 */
	public void modifyPageInfo() {
		int size = CurrentPage * PageSize;
		CurrentPage = 0;
		PageSize = size;
		if (PageSize == 0) {
			PageSize = DEFAULT_PAGE_SIZE;
		}
	}
}
