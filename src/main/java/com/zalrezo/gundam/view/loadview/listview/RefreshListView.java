/*
 * A ListView with a footer that shows load-more state and asks for the next page as the user nears
 * the end of the data. mState drives it all: setState updates the footer text, spinner and
 * visibility, and onScroll triggers only in STATE_NORMAL. upLoad moves to STATE_LOADING before
 * calling back, so the caller must report through onLoadSuccess, onLoadComplete, onLoadFailed or
 * onLoadEmpty before another load can start. Row counts leave out header and footer views.
 */
package com.zalrezo.gundam.view.loadview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 带加载更多底栏的ListView：滑到距最后一行beforLoadNum行以内且数据满mPageSize行时，
 * 调用IListViewCallBack.onUpLoad()加载下一页；加载中、已是最后一页时不再调用，
 * 加载失败时点击底栏重试。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener
{
    /** 可以加载更多 */
    public static final int STATE_NORMAL = 0;
    /** 正在加载更多 */
    public static final int STATE_LOADING = 1;
    /** 已是最后一页 */
    public static final int STATE_COMPLETE = 2;
    /** 加载更多失败 */
    public static final int STATE_FAILED = 3;
    /** 没有更多数据 */
    public static final int STATE_EMPTY = 4;

    private View mFooterView;
    private TextView mFooterTv;
    private View mFooterPb;
    private IListViewCallBack mCallBack;
    /**
     * Changed only through setState, which also refreshes the footer each time.
     */
    private int mState = STATE_NORMAL;
    /** 一页的行数，数据不满一页时不加载更多 */
    private int mPageSize = 1;
    /** 距最后一行还有几行时开始加载更多 */
    private int beforLoadNum = 0;

    public interface IListViewCallBack
    {
        void onUpLoad();
    }

    public RefreshListView(Context context)
    {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        mFooterView = LayoutInflater.from(context).inflate(R.layout.refresh_list_footer, this, false);
        mFooterTv = (TextView) mFooterView.findViewById(R.id.refresh_list_footer_tv);
        mFooterPb = mFooterView.findViewById(R.id.refresh_list_footer_pb);
        mFooterView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mState == STATE_FAILED)
                {
                    upLoad();
                }
            }
        });
        // Added as non-selectable with null data, so the footer is never a data row; getDataCount
        // subtracts it from getCount.
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
        // At this point the data count is below mPageSize, so the footer text starts hidden.
        setState(STATE_NORMAL);
    }

    public void setCallBack(IListViewCallBack callBack)
    {
        mCallBack = callBack;
    }

    public void setmPageSize(int pageSize)
    {
        mPageSize = pageSize;
    }

    public void setbeforLoadNum(int num)
    {
        beforLoadNum = num;
    }

    public int getState()
    {
        return mState;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        // A new adapter resets the footer, so a COMPLETE or FAILED state from the old data does
        // not block load-more.
        setState(STATE_NORMAL);
    }

    public void onLoadSuccess()
    {
        setState(STATE_NORMAL);
    }

    public void onLoadComplete()
    {
        setState(STATE_COMPLETE);
    }

    public void onLoadFailed()
    {
        setState(STATE_FAILED);
    }

    public void onLoadEmpty()
    {
        setState(STATE_EMPTY);
    }

    private void setState(int state)
    {
        mState = state;
        // The spinner shows only while loading. Below, the text is hidden (INVISIBLE, so the
        // footer keeps its height) only in STATE_NORMAL with fewer rows than mPageSize, e.g.
        // mPageSize 20 and 15 rows; with 20 rows, or in any other state, it shows.
        mFooterPb.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state)
        {
            case STATE_LOADING:
                mFooterTv.setText(R.string.refresh_list_loading);
                break;
            case STATE_COMPLETE:
                mFooterTv.setText(R.string.refresh_list_complete);
                break;
            case STATE_FAILED:
                mFooterTv.setText(R.string.refresh_list_failed);
                break;
            case STATE_EMPTY:
                mFooterTv.setText(R.string.refresh_list_empty);
                break;
            default:
                mFooterTv.setText(R.string.refresh_list_more);
                break;
        }
        // 数据不满一页时没有下一页，隐藏底栏
        mFooterTv.setVisibility(getDataCount() < mPageSize && state == STATE_NORMAL ? View.INVISIBLE : View.VISIBLE);
    }

    private int getDataCount()
    {
        // getCount includes header and footer views, so only adapter rows remain.
        return getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void upLoad()
    {
        // Without a callback nothing happens and the state stays as it was, e.g. FAILED stays
        // FAILED.
        if (mCallBack != null)
        {
            setState(STATE_LOADING);
            mCallBack.onUpLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int dataCount = getDataCount();
        // Triggers only in STATE_NORMAL with at least one full page of rows, the same case in
        // which the footer text is visible.
        if (mState != STATE_NORMAL || dataCount <= 0 || dataCount < mPageSize || visibleItemCount == 0)
        {
            return;
        }
        // 最后一行数据的位置
        int lastDataPosition = getHeaderViewsCount() + dataCount - 1;
        // Example: 1 header, 20 rows, beforLoadNum 0 gives a last data position of 20, so the call
        // comes when the last visible position reaches 20; with beforLoadNum 3 it comes at 17.
        // upLoad switches to STATE_LOADING, so later scroll events do nothing until a result is
        // reported.
        if (firstVisibleItem + visibleItemCount - 1 >= lastDataPosition - beforLoadNum)
        {
            upLoad();
        }
    }
}
