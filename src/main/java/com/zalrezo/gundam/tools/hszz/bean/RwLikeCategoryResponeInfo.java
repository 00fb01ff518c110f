package com.zalrezo.gundam.tools.hszz.bean;

/**
 * GetLikeCategory 的一项：一套相似卡组，字段与卡组相同，点开即是它的卡组详情
 */
public class RwLikeCategoryResponeInfo extends RwCardGroupAdapterDeckIDListBean {
}
