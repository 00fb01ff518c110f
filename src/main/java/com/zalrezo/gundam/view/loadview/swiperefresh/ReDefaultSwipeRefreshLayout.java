/*
 * SwipeRefreshLayout that owns a RefreshListView created in init, so the pull-down spinner and the
 * list's load-more footer are driven from one place. The owner calls init first, then wires both
 * gestures with setUpAndDownRefresh. It then feeds each load result to the ILoadResult methods;
 * each one stops the spinner and passes the state to the list footer. Hiding the layout also stops
 * the spinner.
 */
package com.zalrezo.gundam.view.loadview.swiperefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.ILoadResult;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

/**
 * 下拉刷新控件，内含一个可上拉加载更多的RefreshListView。
 * 每个加载结果(ILoadResult)都会停止下拉刷新的动画，并设置列表底栏的状态。
 */
public class ReDefaultSwipeRefreshLayout extends SwipeRefreshLayout implements ILoadResult
{
    private RefreshListView mListView;

    public ReDefaultSwipeRefreshLayout(Context context)
    {
        super(context);
    }

    public ReDefaultSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 创建列表并放入刷新控件中
     */
    public void init()
    {
        // Calling init again returns here, so a second list is never added.
        if (mListView != null)
        {
            return;
        }
        mListView = new RefreshListView(getContext());
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setSelector(android.R.color.transparent);
        addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setColorSchemeResources(R.color.refresh_scheme_1, R.color.refresh_scheme_2, R.color.refresh_scheme_3);
    }

    /**
     * @param callBack 上拉加载更多
     * @param listener 下拉刷新
     */
    public void setUpAndDownRefresh(RefreshListView.IListViewCallBack callBack, OnRefreshListener listener)
    {
        // mListView is null until init has run, so this and setAdapter must come after init.
        mListView.setCallBack(callBack);
        setOnRefreshListener(listener);
    }

    public void setAdapter(ListAdapter adapter)
    {
        // Setting an adapter also resets the footer to the normal state through
        // RefreshListView.setAdapter.
        mListView.setAdapter(adapter);
    }

    public RefreshListView getmListView()
    {
        return mListView;
    }

    /**
     * 列表被状态页遮住(隐藏)时停止刷新动画
     */
    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        if (visibility != VISIBLE)
        {
            setRefreshing(false);
        }
    }

    @Override
    public void onLoadSuccess()
    {
        setRefreshing(false);
        mListView.onLoadSuccess();
    }

    @Override
    public void onLoadComplete()
    {
        setRefreshing(false);
        mListView.onLoadComplete();
    }

    @Override
    public void onLoadEmpty()
    {
        setRefreshing(false);
        mListView.onLoadEmpty();
    }

    @Override
    public void onLoadFailed()
    {
        setRefreshing(false);
        mListView.onLoadFailed();
    }
}
