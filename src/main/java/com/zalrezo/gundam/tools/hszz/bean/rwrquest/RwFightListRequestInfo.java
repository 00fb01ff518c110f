/*
 * Paged request that adds a sort order; FigtModel passes its constructor's order through
 * unchanged.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

/**
 * 对战列表请求：Order 0 最新，1 最热
 */
public class RwFightListRequestInfo extends RwPageRequestInfo {
    private int Order;

    public RwFightListRequestInfo(int currentPage, int pageSize, int order) {
        super(currentPage, pageSize);
        Order = order;
    }
}
