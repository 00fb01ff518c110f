package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

/**
 * 列表接口返回 {"Code":1,"Msg":"","Data":[...]}
 */
public class ResultForListWrapper<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer Code;
	private String Msg;
	private List<T> Data;

	public Integer getCode() {
		return Code;
	}

	public String getMsg() {
		return Msg;
	}

	public List<T> getData() {
		return Data;
	}
}
