package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 分页数据 {"rdata":..., "Pages":{"PageCount","CurrentPage","PageSize","DataCount","IsLastPage"}}；
 * T 为列表类型(例如 TwitterInfo[])
 */
public class ResultForPageWrapperInfo<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private T rdata;
	private PageInfo Pages;

	public T getRdata() {
		return rdata;
	}

	public PageInfo getPages() {
		return Pages;
	}
}
