/*
 * Response payload for one page of fights, pairing paging info with the fights held in the field
 * rdata.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/**
 * 对战列表的一页：分页信息和对战
 */
public class RwResultForPageLWrapper {
    private PageInfo Pages;
    private List<RwGameFightList> rdata;

    public PageInfo getPages() {
        return Pages;
    }

    public List<RwGameFightList> getRdata() {
        return rdata;
    }
}
