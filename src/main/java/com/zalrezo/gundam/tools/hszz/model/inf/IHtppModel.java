/*
 * Shared paged HTTP model contract: presenters call loadData with a page number and a listener,
 * then store the response's PageInfo through setPageInfo so the next call can request the
 * following page.
 */
package com.zalrezo.gundam.tools.hszz.model.inf;

import com.zalrezo.gundam.model.PageInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface IHtppModel {
    PageInfo getPageInfo();
    void setPageInfo(PageInfo pageInfo);
    void loadData(int currPage, IUIDataListener listener);
}
