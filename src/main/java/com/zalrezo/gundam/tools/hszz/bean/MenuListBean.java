/*
 * Data holder for one top menu item, an int id and a display name with getters only; the nested
 * SecMenuListBean declares no fields.
 */
package com.zalrezo.gundam.tools.hszz.bean;

/**
 * 卡组大全的顶部菜单(一级菜单)，每项对应一页
 */
public class MenuListBean {
    private int ID;
    private String MenuName;

    public int getID() {
        return ID;
    }

    public String getMenuName() {
        return MenuName;
    }

    /**
     * 二级菜单；界面按 RwCardGroupAdapterList_item_Entity.MenuListBean 显示
     */
    public static class SecMenuListBean {
    }
}
