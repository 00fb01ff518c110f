/*
 * Callbacks for a card group screen: page load status with PageInfo, one list entity to set or
 * append, header menu entries, and an untyped onloadSucess result.
 */
package com.zalrezo.gundam.tools.hszz.view.inf;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.bean.MenuListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;

import java.util.List;

public interface ICardGroupAdapterView {
    void loadDataSuccess(PageInfo pageInfo);

    void loadDataFaild(PageInfo pageInfo);

    void loadDataEmpty(PageInfo pageInfo);

    void setData(RwCardGroupAdapterList_item_Entity model);

    void addNotifyDataSetChanged(RwCardGroupAdapterList_item_Entity entity);

    void onloadSucess(Object model);

    void setHeadData(List<MenuListBean> menuList);
}
