/*
 * Serializable topic record with a name, id, image paths, script count, recommend flag, package
 * string and stored time, plus the Attention value inherited from AttentionInfo.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class TopicInfo extends AttentionInfo implements Serializable {
    /**
     * Versions only this class's fields; AttentionInfo keeps its own serialVersionUID for the
     * inherited field.
     */
    private static final long serialVersionUID = 1L;

    private String TopicName;

    private long TopicID;

    private String ImgPath;

    private int ScriptCount;

    /**
     * 是否合作门
     */
    private int IfRecommend;

    private String Package;

    /**
     * 记录插入db门的时间
     */
    private long time;

    /**
     * 门的背景图
     */
    private String BgImg;

    public int getIfRecommend() {
        return IfRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        IfRecommend = ifRecommend;
    }

    public String getBgImg() {
        return BgImg;
    }

    public void setBgImg(String bgImg) {
        BgImg = bgImg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPackage() {
        return Package;
    }

    /**
     * The parameter is named package1 because package is a reserved word; the field name Package
     * is legal because Java is case-sensitive.
     */
    public void setPackage(String package1) {
        Package = package1;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    public long getTopicID() {
        return TopicID;
    }

    public void setTopicID(long topicID) {
        TopicID = topicID;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public int getScriptCount() {
        return ScriptCount;
    }

    public void setScriptCount(int scriptCount) {
        ScriptCount = scriptCount;
    }


}
