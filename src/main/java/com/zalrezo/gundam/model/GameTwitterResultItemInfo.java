package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 推文(脚本)列表项
 */
public class GameTwitterResultItemInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long TwitterID;
	// 发布者
	private String NickName;
	// 推文内容
	private String Content;
	private String AddTime;
	private long TopicID;
	private String TopicName;
	private long ScriptID;
	private long ScriptAuthorID;
	private String ScriptName;
	private String ScriptVersion;
	// 脚本唯一标识
	private String OnlyID;
	// 加密标志 0：不加密 1：加密
	private int IsEncrypt;
	// 加密KEY
	private String EncryptKey;

	public long getTwitterID() {
		return TwitterID;
	}

	public String getNickName() {
		return NickName;
	}

	public String getContent() {
		return Content;
	}

	public String getAddTime() {
		return AddTime;
	}

	public long getTopicID() {
		return TopicID;
	}

	public String getTopicName() {
		return TopicName;
	}

	public long getScriptID() {
		return ScriptID;
	}

	public long getScriptAuthorID() {
		return ScriptAuthorID;
	}

	public String getScriptName() {
		return ScriptName;
	}

	public String getScriptVersion() {
		return ScriptVersion;
	}

	public String getOnlyID() {
		return OnlyID;
	}

	public int getIsEncrypt() {
		return IsEncrypt;
	}

	public String getEncryptKey() {
		return EncryptKey;
	}
}
