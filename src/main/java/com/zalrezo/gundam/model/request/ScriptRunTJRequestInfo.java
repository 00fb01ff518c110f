/*
 * Request recording a script run starting or ending, built from a TwitterInfo post. The
 * constructor copies the script identity, topic, encryption fields and only-ID from the post and
 * takes the user ID from LoginManager. StartOrStop and SID keep their default 0 until the caller
 * sets them. Every instance field, including EncryptKey, is sent as a lowercase query parameter by
 * the base class.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;

/**
 * 脚本运行开始或结束的统计
 * 
 * @类名 ScriptRunTJRequestInfo
 * 
 */
public class ScriptRunTJRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long ScriptID;

	private long ScriptAuthorID;

	private long TwitterID;

	private String ScriptName;

	private String ScriptVersion;

	private long TopicID;

	private String OnlyID;

	private long UserID;

	private int StartOrStop;// 1:开始 0：结束

	/**
	 * 加密KEY
	 */
	private String EncryptKey;

	/**
	 * 加密标志 0：不加密 1：加密
	 */
	private int IsEncrypt;

	/**
	 * 列表id
	 */
	private long SID;

	/**
	 * Reads info directly, so info must not be null, and LoginManager must already hold user info.
	 */
	public ScriptRunTJRequestInfo(TwitterInfo info) {
		setIsEncrypt(info.getIsEncrypt());
		setEncryptKey(info.getEncryptKey());
		setUserID(LoginManager.getInstance().getmInfo().getUserID());
		setTopicID(info.getTopicID());
		setScriptVersion(info.getScriptVersion());
		setScriptName(info.getScriptName());
		setScriptID(info.getScriptID());
		setOnlyID(info.getOnlyID());
		setScriptAuthorID(info.getScriptAuthorID());
		// 转发的脚本统计原推文的id
		if (info.getIfReTrans() == 1 && info.getTranInfo() != null) {
			setTwitterID(info.getTranInfo().getTwitterID());
		} else {
			setTwitterID(info.getTwitterID());
		}
	}

	public String getEncryptKey() {
		return EncryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		EncryptKey = encryptKey;
	}

	public int getIsEncrypt() {
		return IsEncrypt;
	}

	public void setIsEncrypt(int isEncrypt) {
		IsEncrypt = isEncrypt;
	}

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	public long getScriptAuthorID() {
		return ScriptAuthorID;
	}

	public void setScriptAuthorID(long scriptAuthorID) {
		ScriptAuthorID = scriptAuthorID;
	}

	public long getScriptID() {
		return ScriptID;
	}

	public void setScriptID(long scriptID) {
		ScriptID = scriptID;
	}

	public String getScriptName() {
		return ScriptName;
	}

	public void setScriptName(String scriptName) {
		ScriptName = scriptName;
	}

	public String getScriptVersion() {
		return ScriptVersion;
	}

	public void setScriptVersion(String scriptVersion) {
		ScriptVersion = scriptVersion;
	}

	public String getOnlyID() {
		return OnlyID;
	}

	public void setOnlyID(String onlyID) {
		OnlyID = onlyID;
	}

	public long getTopicID() {
		return TopicID;
	}

	public void setTopicID(long topicID) {
		TopicID = topicID;
	}

	public int getStartOrStop() {
		return StartOrStop;
	}

	/**
	 * The constructor never sets this, so a request sent without calling it reports 0, meaning
	 * end.
	 */
	public void setStartOrStop(int startOrStop) {
		StartOrStop = startOrStop;
	}

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public long getSID() {
		return SID;
	}

	public void setSID(long sID) {
		SID = sID;
	}

}
