package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 接口返回的通用结构 {"Code":1,"Msg":"","Data":{...}}；推送消息另带 Msgtype
 */
public class ResultWrapper<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	// 1：成功
	private Integer Code;
	private String Msg;
	private T Data;
	// 推送消息类型
	private int Msgtype;

	public Integer getCode() {
		return Code;
	}

	public String getMsg() {
		return Msg;
	}

	public T getData() {
		return Data;
	}

	public int getMsgtype() {
		return Msgtype;
	}
}
