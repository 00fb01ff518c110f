/*
 * Response payload with public fields, so parsed values are read directly without getters.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/**
 * GetCategoryVedio 的结果：一套卡组的学园对战(分页)和卡组解析(解析文字和克制它的卡牌 id)
 */
public class RwCategoryResopneInfo {
    public PageInfo Pages;
    public List<RwGameFightList> VedioList;
    public String Analysis;
    public List<Long> CounterIDList;
}
