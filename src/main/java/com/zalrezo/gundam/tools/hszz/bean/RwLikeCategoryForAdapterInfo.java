/*
 * Pairs two similar-deck results so one list row can show both.
 */
package com.zalrezo.gundam.tools.hszz.bean;

/**
 * 相似卡组列表的一行：左右两项，右项可为空
 */
public class RwLikeCategoryForAdapterInfo {
    public RwLikeCategoryResponeInfo infoLeft;
    public RwLikeCategoryResponeInfo infoRight;
}
