/*
 * Extends the fight list request, so a search carries page, size and sort order, plus a keyword
 * and its type.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

/**
 * 对战搜索请求：关键字和关键字类型(0 全部，1 玩家，2 部落)
 */
public class RwSearchRequestInfo extends RwFightListRequestInfo {
    private String KeyWord;
    private int KeyType;

    public RwSearchRequestInfo(int currentPage, int pageSize, int order, String keyWord, int keyType) {
        super(currentPage, pageSize, order);
        KeyWord = keyWord;
        KeyType = keyType;
    }
}
