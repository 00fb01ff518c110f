package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 推文(脚本)列表项
 */
public class GameTwitterResultItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long TwitterID;
    // 发布者
    private long UserID;
    private String NickName;
    private String HeadImgPath;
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

    public void setTwitterID(long twitterID) {
        TwitterID = twitterID;
    }

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImgPath() {
        return HeadImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        HeadImgPath = headImgPath;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public long getTopicID() {
        return TopicID;
    }

    public void setTopicID(long topicID) {
        TopicID = topicID;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    public long getScriptID() {
        return ScriptID;
    }

    public void setScriptID(long scriptID) {
        ScriptID = scriptID;
    }

    public long getScriptAuthorID() {
        return ScriptAuthorID;
    }

    public void setScriptAuthorID(long scriptAuthorID) {
        ScriptAuthorID = scriptAuthorID;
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

    public int getIsEncrypt() {
        return IsEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        IsEncrypt = isEncrypt;
    }

    public String getEncryptKey() {
        return EncryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        EncryptKey = encryptKey;
    }
}
