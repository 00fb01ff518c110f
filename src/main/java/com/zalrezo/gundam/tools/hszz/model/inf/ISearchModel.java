package com.zalrezo.gundam.tools.hszz.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface ISearchModel extends IFightModel {

    /**
     * Searches by keyword and keyword type, starting at page currPage.
     */
    public void loadData(int currPage, int keywordType,String keyword,IUIDataListener listener);

}
