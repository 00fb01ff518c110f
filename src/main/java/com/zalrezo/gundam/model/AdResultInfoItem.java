package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 广告/网页项：地址和名称(Html5PageActivity 显示)，广告另有 id 和图片
 */
public class AdResultInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private long AdID;
    private String AdName;
    private String AdImg;
    private String AdUrl;

    public long getAdID() {
        return AdID;
    }

    public void setAdID(long adID) {
        AdID = adID;
    }

    public String getAdName() {
        return AdName;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    public String getAdImg() {
        return AdImg;
    }

    public void setAdImg(String adImg) {
        AdImg = adImg;
    }

    public String getAdUrl() {
        return AdUrl;
    }

    public void setAdUrl(String adUrl) {
        AdUrl = adUrl;
    }
}
