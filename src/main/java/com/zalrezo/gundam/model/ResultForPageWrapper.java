package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 分页接口返回 {"Code":1,"Msg":"","Data":{"rdata":..., "Pages":{...}}}
 */
public class ResultForPageWrapper<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer Code;
	private String Msg;
	private ResultForPageWrapperInfo<T> Data;

	public Integer getCode() {
		return Code;
	}

	public String getMsg() {
		return Msg;
	}

	public ResultForPageWrapperInfo<T> getData() {
		return Data;
	}
}
