package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息内容(ResultWrapper 的 Data，类型在 Msgtype)
 */
public class JPushModeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Title;
	private String Content;
	private String Ico;
	private String Url;
	// 专题版本(Msgtype 5)
	private String Version;
	// 1：测试消息
	private int IfTest;
	// 接收的用户 id(Msgtype 7)
	private List<String> Userlist;
	private long Twitterid;
	private long Userid;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getIco() {
		return Ico;
	}

	public String getUrl() {
		return Url;
	}

	public String getVersion() {
		return Version;
	}

	public int getIfTest() {
		return IfTest;
	}

	public List<String> getUserlist() {
		return Userlist;
	}

	public long getTwitterid() {
		return Twitterid;
	}

	public long getUserid() {
		return Userid;
	}
}
