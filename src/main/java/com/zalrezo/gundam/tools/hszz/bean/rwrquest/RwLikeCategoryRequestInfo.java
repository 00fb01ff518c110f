/*
 * Unpaged request with one category id; RwCardGroupContentForSimilarityModel builds a new one on
 * each load.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 相似卡组请求：卡组类别 id
 */
public class RwLikeCategoryRequestInfo extends BaseRequestInfo {
    private long CategoryID;

    public RwLikeCategoryRequestInfo(long categoryID) {
        CategoryID = categoryID;
    }
}
