/*
 * Extends GameTwitterResultItemInfo with a top title, a head type, an IfReTrans flag, TranInfo
 * data and a recommend flag, all exposed through plain getters and setters.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.enums.TwitterHeadEnum;

public class TwitterInfo extends GameTwitterResultItemInfo {
    private static final long serialVersionUID = 1L;
    private String TopTitle;
    /**
     * Defaults to TwitterHeadEnum.NONE, so getHeadType returns null only after setHeadType(null).
     */
    private TwitterHeadEnum headType = TwitterHeadEnum.NONE;
    private int IfReTrans;
    /**
     * The field shares its type's name. Inside this class, TranInfo in an expression names the
     * field, so static members of the type need their qualified name.
     */
    private TranInfo TranInfo;
    private int IfRecommend;


    public String getTopTitle() {
        return TopTitle;
    }

    public void setTopTitle(String topTitle) {
        TopTitle = topTitle;
    }

    public TwitterHeadEnum getHeadType() {
        return headType;
    }


    public void setHeadType(TwitterHeadEnum headType) {
        this.headType = headType;
    }

    public int getIfReTrans() {
        return IfReTrans;
    }

    public void setIfReTrans(int ifReTrans) {
        IfReTrans = ifReTrans;
    }


    public TranInfo getTranInfo() {
        return TranInfo;
    }

    public void setTranInfo(TranInfo tranInfo) {
        TranInfo = tranInfo;
    }

    public int getIfRecommend() {
        return IfRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        IfRecommend = ifRecommend;
    }
}
