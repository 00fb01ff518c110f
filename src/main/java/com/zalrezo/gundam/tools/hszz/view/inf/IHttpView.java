/*
 * Base load callbacks: page status with PageInfo, and raw Lists used to create an adapter or
 * append rows to it.
 */
package com.zalrezo.gundam.tools.hszz.view.inf;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

public interface IHttpView {
    void loadDataSuccess(PageInfo pageInfo);

    void loadDataFaild(PageInfo pageInfo);

    void loadDataEmpty(PageInfo pageInfo);

    void addNotifyDataSetChanged(List list);

    void createAdapter(List list);
}
