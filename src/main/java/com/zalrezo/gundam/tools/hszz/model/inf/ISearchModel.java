package com.zalrezo.gundam.tools.hszz.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface ISearchModel extends IFightModel {

    /**
     * Searches by keyword with type and order codes instead of a page number.
     */
    public void loadData(int keywordType, int orderType,String keyword,IUIDataListener listener);

}
