/*
 * Response payload pairing paging info with a list of second-level menus. The nested MenuListBean
 * is a different type from the top-level MenuListBean class of the same simple name, so imports
 * and qualified names must pick the intended one.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/**
 * GetSecMenu 的结果：一个顶部菜单下的一页二级菜单，每项带它的卡组
 */
public class RwCardGroupAdapterList_item_Entity {
    private PageInfo Pages;
    private List<MenuListBean> MenuList;

    public PageInfo getPages() {
        return Pages;
    }

    public List<MenuListBean> getMenuList() {
        return MenuList;
    }

    /**
     * 二级菜单：名称(可含奖杯标记 "/a")、卡组；ThreeLast 为 0 时还有三级菜单，显示"更多"
     */
    public static class MenuListBean {
        private int ID;
        private String Name;
        private int ThreeLast;
        private List<RwCardGroupAdapterDeckIDListBean> CategoryList;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public int getThreeLast() {
            return ThreeLast;
        }

        public List<RwCardGroupAdapterDeckIDListBean> getCategoryList() {
            return CategoryList;
        }
    }
}
