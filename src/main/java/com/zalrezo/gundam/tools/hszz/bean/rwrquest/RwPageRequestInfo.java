/*
 * Base for paged requests. It stores the page number and page size given to the constructor, with
 * no defaults and no range checks.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 分页请求：第几页(从 1 开始)、每页条数
 */
public class RwPageRequestInfo extends BaseRequestInfo {
    private int CurrentPage;
    private int PageSize;

    public RwPageRequestInfo(int currentPage, int pageSize) {
        CurrentPage = currentPage;
        PageSize = pageSize;
    }
}
