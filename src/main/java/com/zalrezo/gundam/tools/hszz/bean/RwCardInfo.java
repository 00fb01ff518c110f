/*
 * Immutable value pairing a card id with a text color and a drawable resource id; all three are
 * set once in the constructor and only read afterwards.
 */
package com.zalrezo.gundam.tools.hszz.bean;

/**
 * 一张卡牌的显示资源：等级文字颜色(按稀有度)和卡牌图片
 */
public class RwCardInfo {
    private long id;
    private int textColor;
    private int cardResId;

    public RwCardInfo(long id, int textColor, int cardResId) {
        this.id = id;
        this.textColor = textColor;
        this.cardResId = cardResId;
    }

    public long getId() {
        return id;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getCardResId() {
        return cardResId;
    }
}
