package com.zalrezo.gundam.tools.hszz.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface ISearchModel extends IFightModel {

    /**
     * Searches page currPage for keyword; keywordType 0 matches players and tribes, 1 players, 2
     * tribes. The keyword and type are kept for the following pages and refreshes.
     */
    public void loadData(int currPage, int keywordType,String keyword,IUIDataListener listener);

}
