/*
 * Paged request that adds an int menu id; the second-level and third-level menu models send it.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

/**
 * 卡组菜单请求：上一级菜单的 id 和分页
 */
public class RwMenuRequestInfo extends RwPageRequestInfo {
    private int MenuID;

    public RwMenuRequestInfo(int menuID, int currentPage, int pageSize) {
        super(currentPage, pageSize);
        MenuID = menuID;
    }
}
