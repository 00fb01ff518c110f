package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表接口返回 {"Code":1,"Msg":"","Data":{"rdata":[...], "Pages":{...}}}，
 * 调用方直接读 data.rdata、data.Pages
 */
public class ResultForPageListWrapper<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer Code;
	private String Msg;
	@SerializedName("Data")
	public PageListInfo<T> data;

	public Integer getCode() {
		return Code;
	}

	public String getMsg() {
		return Msg;
	}

	public static class PageListInfo<T> implements Serializable {
		private static final long serialVersionUID = 1L;
		public List<T> rdata;
		public PageInfo Pages;
	}
}
