/*
 * Response payload for one page: paging info plus a list of deck records, even though the list
 * field is named MenuList.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/**
 * GetThreeMenu 的结果：一个二级菜单"更多"里的一页卡组
 */
public class RwCardGroupAdapterMoreViewEntity {
    private PageInfo Pages;
    private List<RwCardGroupAdapterDeckIDListBean> MenuList;

    public PageInfo getPages() {
        return Pages;
    }

    public List<RwCardGroupAdapterDeckIDListBean> getMenuList() {
        return MenuList;
    }
}
