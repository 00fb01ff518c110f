/*
 * Same paged loading contract as the card group adapter model; the menu-scoped more-view presenter
 * stores each returned PageInfo here to compute the next page.
 */
package com.zalrezo.gundam.tools.hszz.model.inf;

import com.zalrezo.gundam.model.PageInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface ICardGroupAdapterMoreViewModel {
    void setPageInfo(PageInfo pageInfo);
    PageInfo getPageInfo();
    void loadData(int currPage, IUIDataListener listener);
}
