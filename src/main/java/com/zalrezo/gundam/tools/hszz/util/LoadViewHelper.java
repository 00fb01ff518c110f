/*
 * Maps the result of a page load onto two load-state targets: when the adapter holds no rows the
 * whole-view ILoadState is told, otherwise the ILoadResult is told and, if the page info marks the
 * last page with 1, it is also told loading is complete.
 */
package com.zalrezo.gundam.tools.hszz.util;

import android.widget.Adapter;

import com.zalrezo.gundam.inf.ILoadResult;
import com.zalrezo.gundam.model.PageInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

import java.util.List;

public class LoadViewHelper
{
    public static void loadSuccess(Adapter adapter,
                                   PageInfo pageInfo, ILoadResult mLoadView, ILoadState mLoadState)
    {
        if (adapter == null || adapter.getCount() == 0)
            mLoadState.onLoadEmpty();
        else
        {
            mLoadState.onLoadSuccess();
            mLoadView.onLoadSuccess();
            if (pageInfo.getIsLastPage() == 1)
                mLoadView.onLoadComplete();
        }
    }

    public static void loadIsEmpty(List entityList, Adapter adapter,
                                   PageInfo pageInfo, ILoadResult mLoadView, ILoadState mLoadState)
    {
        if (adapter == null || adapter.getCount() == 0)
            mLoadState.onLoadEmpty();
        else
        {
            // Rows are already shown but this page brought none, so only the ILoadResult reports
            // empty.
            if (entityList == null || entityList.isEmpty())
                mLoadView.onLoadEmpty();
            else
            {
                mLoadView.onLoadSuccess();
                if (pageInfo.getIsLastPage() == 1)
                    mLoadView.onLoadComplete();
            }
        }
    }

    public static void loadIsFailed(@SuppressWarnings("rawtypes") BasicAdapter adapter,
                                    PageInfo pageInfo, ILoadResult mLoadView, ILoadState mLoadState)
    {
        // pageInfo is read only when the adapter has rows, so it may be null while the list is
        // still empty.
        if (adapter == null || adapter.getCount() == 0)
            mLoadState.onLoadFailed();
        else
        {
            mLoadView.onLoadFailed();
            if (pageInfo.getIsLastPage() == 1)
                mLoadView.onLoadComplete();
        }
    }
}
