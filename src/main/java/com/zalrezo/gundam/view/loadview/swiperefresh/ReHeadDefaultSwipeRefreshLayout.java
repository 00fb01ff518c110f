/*
 * Subclass of ReDefaultSwipeRefreshLayout that adds no behaviour; both constructors only pass
 * through, so it refreshes and loads more exactly like its parent.
 */
package com.zalrezo.gundam.view.loadview.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在自带标题栏(head)的页面中的下拉刷新控件，刷新与加载更多同ReDefaultSwipeRefreshLayout。
 */
public class ReHeadDefaultSwipeRefreshLayout extends ReDefaultSwipeRefreshLayout
{
    public ReHeadDefaultSwipeRefreshLayout(Context context)
    {
        super(context);
    }

    public ReHeadDefaultSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
