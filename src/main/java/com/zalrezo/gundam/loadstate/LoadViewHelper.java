/*
 * Maps the end of a list load onto two targets: the list footer (ILoadResult) and the page state
 * (ILoadState). Only a wholly empty list reaches the page state; otherwise just the footer is
 * told.
 */
package com.zalrezo.gundam.loadstate;

import com.kaopu.core.basecontent.loadstate.inf.ILoadState;
import com.zalrezo.gundam.inf.ILoadResult;
import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/**
 * 列表加载结束后设置加载状态：loadView(下拉刷新控件)每种结果都会停止刷新动画。
 */
public class LoadViewHelper
{
    /**
     * @param entityList 已显示的全部数据
     * @param isEmpty 本次加载没有取到数据(返回码不为1或解析出错)
     * @param pageInfo 最后一次成功加载的分页信息，可为null
     */
    @SuppressWarnings("rawtypes")
    public static void loadIsEmpty(List entityList, boolean isEmpty, PageInfo pageInfo,
                                   ILoadResult loadView, ILoadState loadState)
    {
        // A null list counts as empty.
        if (entityList == null || entityList.isEmpty())
        {
            // 没有任何数据：整页显示空状态
            loadView.onLoadEmpty();
            loadState.onLoadEmpty();
        }
        else if (isEmpty)
        {
            // 已有数据，但本页没有取到
            loadView.onLoadEmpty();
        }
        else
        {
            // Success is reported first, so on the last page onLoadComplete follows onLoadSuccess.
            loadView.onLoadSuccess();
            // IsLastPage为1表示最后一页，不再加载更多
            if (pageInfo != null && pageInfo.getIsLastPage() == 1)
            {
                loadView.onLoadComplete();
            }
        }
    }
}
