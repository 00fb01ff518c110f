/*
 * A fight search view; loadData takes a keyword and its type code.
 */
package com.zalrezo.gundam.tools.hszz.view.inf;

/**
 * Description 对战页面搜索接口
 */
public interface ISearchView extends IFightView {
    void loadData(int keywordType, String keyword);
}
