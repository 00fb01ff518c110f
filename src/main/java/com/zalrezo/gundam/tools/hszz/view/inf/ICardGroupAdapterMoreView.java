/*
 * Callbacks a card group list screen implements: a loader reports page success, failure or empty,
 * and passes deck lists to build the adapter or append to it.
 */
package com.zalrezo.gundam.tools.hszz.view.inf;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;

import java.util.List;

public interface ICardGroupAdapterMoreView {
    void loadDataSuccess(PageInfo pageInfo);

    void loadDataFaild(PageInfo pageInfo);

    void loadDataEmpty(PageInfo pageInfo);

    void addNotifyDataSetChanged(List<RwCardGroupAdapterDeckIDListBean> deckList);

    void createAdapter(List<RwCardGroupAdapterDeckIDListBean> deckList);
}
