/*
 * Paged request that adds a menu id and a category id; the page number and page size are set by
 * RwPageRequestInfo's constructor.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

/**
 * 一套卡组的内容请求：卡组 id、卡组类别 id 和分页
 */
public class RwCategoryRequestInfo extends RwPageRequestInfo {
    private long MenuID;
    private long CategoryID;

    public RwCategoryRequestInfo(long menuID, long categoryID, int currentPage, int pageSize) {
        super(currentPage, pageSize);
        MenuID = menuID;
        CategoryID = categoryID;
    }
}
