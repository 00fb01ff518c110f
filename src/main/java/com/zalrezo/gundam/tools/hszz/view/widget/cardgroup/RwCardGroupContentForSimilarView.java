/*
 * Shows the similar decks of one category in a pull-to-refresh list with no load-more. Its
 * presenter fetches the whole list, and the data arrives through createAdapter and
 * addNotifyDataSetChanged. loadDataSuccess then chooses between the empty and loaded states from
 * the adapter's item count rather than the page info.
 */
package com.zalrezo.gundam.tools.hszz.view.widget.cardgroup;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwCardGroupContentForSimilarAdapter;
import com.zalrezo.gundam.tools.hszz.presenter.RwCardGroupContentForSimilarityPresenter;
import com.zalrezo.gundam.tools.hszz.view.LocalLoadstateRelative;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupContentForSimilarView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import java.util.List;

/**
 * 卡组详情的"相似卡组"页：一次取全部，每行两套卡组，下拉重新取
 */
public class RwCardGroupContentForSimilarView extends LocalLoadstateRelative implements ICardGroupContentForSimilarView {
    private ReDefaultSwipeRefreshLayout mLayout;
    private RwCardGroupContentForSimilarAdapter mAdapter;
    private RwCardGroupContentForSimilarityPresenter mP;

    public RwCardGroupContentForSimilarView(Context context, long cateID) {
        super(context);
        mP = new RwCardGroupContentForSimilarityPresenter(this, cateID);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rw_common_re_default_swipe_refresh_layout, this);
        mLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mLayout.init();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // 只有一页，不上拉加载
        mLayout.setUpAndDownRefresh(null, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh runs the same full load as the first one.
                mP.loadData();
            }
        });
    }

    @Override
    public View getContentView() {
        return mLayout;
    }

    @Override
    public void loadData() {
        mP.loadData();
    }

    @Override
    public void loadData(int page) {
        // The page is ignored because there is only one page.
        mP.loadData();
    }

    /**
     * presenter 不给分页信息(只有一页)：有数据时列表底栏直接显示已加载全部
     */
    @Override
    public void loadDataSuccess(PageInfo pageInfo) {
        // The adapter is checked rather than pageInfo, so a success with no items still shows the
        // empty state.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            onLoadEmpty();
        } else {
            onLoadSuccess();
            mLayout.onLoadComplete();
        }
    }

    @Override
    public void loadDataFaild(PageInfo pageInfo) {
        // Stops the refresh spinner before switching to the failed state.
        mLayout.setRefreshing(false);
        onLoadFailed();
    }

    @Override
    public void loadDataEmpty(PageInfo pageInfo) {
        mLayout.setRefreshing(false);
        onLoadEmpty();
    }

    @Override
    public void addNotifyDataSetChanged(List list) {
        // Assumes createAdapter has already run; with no adapter this throws.
        mAdapter.addNotifyDataSetChanged(list);
    }

    @Override
    public void createAdapter(List list) {
        mAdapter = new RwCardGroupContentForSimilarAdapter(getContext(), list);
        mLayout.setAdapter(mAdapter);
    }
}
