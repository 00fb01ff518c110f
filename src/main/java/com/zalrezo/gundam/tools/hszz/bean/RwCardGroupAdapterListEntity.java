/*
 * Response payload holding only the list of top menus, read through a getter.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import java.util.List;

/**
 * GetDeckTop 的结果：顶部菜单
 */
public class RwCardGroupAdapterListEntity {
    private List<MenuListBean> MenuList;

    public List<MenuListBean> getMenuList() {
        return MenuList;
    }
}
