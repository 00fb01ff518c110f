/*
 * Shows a paged, pull-to-refresh battle list backed by a RwSearchAdapter. The constructor passes
 * its order value to a FightPresenter held in mp; pull-up loads go to mp.loadData and swipe-down
 * to mp.RefreshData. Results come back through createAdapter, which starts a new adapter, or
 * addNotifyDataSetChanged, which appends. Load states are drawn by LoadViewHelper with whatever
 * adapter is current.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwSearchAdapter;
import com.zalrezo.gundam.tools.hszz.model.FigtModel;
import com.zalrezo.gundam.tools.hszz.presenter.FightPresenter;
import com.zalrezo.gundam.tools.hszz.util.LoadViewHelper;
import com.zalrezo.gundam.tools.hszz.view.inf.IFightView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import java.util.List;

/**
 * 对战列表
 * 
 */
public class RwFightView extends LocalLoadstateRelative implements IFightView {


    /**
     * 刷新组件
     */
    private ReDefaultSwipeRefreshLayout mLayout;
    private int pageSize;
    private RwSearchAdapter mAdapter;
    private FightPresenter mp;

    public RwFightView(Context context, int order) {
        super(context);
        mp = new FightPresenter(this, order);
    }

    @Override
    public void initView() {
        pageSize = FigtModel.PAGE_SIZE;
        LayoutInflater.from(getContext()).inflate(R.layout.rw_common_re_default_swipe_refresh_layout, this);
        mLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mLayout.init();
        RefreshListView mlistView = mLayout.getmListView();
        mlistView.setmPageSize(pageSize);
        // The look-ahead count is one less than the page size, so a page size of 20 gives 19.
        mlistView.setbeforLoadNum(pageSize - 1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                mp.loadData();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mp.RefreshData();
            }
        });

    }

    @Override
    public View getContentView() {
        return mLayout;
    }

    @Override
    public void loadDataSuccess(PageInfo pageInfo) {
        // mAdapter is still null if no data has arrived yet, and it is passed on as it is.
        LoadViewHelper.loadSuccess(mAdapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataEmpty(PageInfo pageInfo) {
        LoadViewHelper.loadIsEmpty(null, mAdapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataFaild(PageInfo pageInfo) {
        LoadViewHelper.loadIsFailed(mAdapter, pageInfo, mLayout, RwFightView.this);
    }

    @Override
    public void addNotifyDataSetChanged(List rdata) {
        // Appends go to the existing adapter; if none exists yet, the first batch creates it.
        if (mAdapter == null) {
            mAdapter = new RwSearchAdapter(getContext(), rdata);
            mLayout.setAdapter(mAdapter);
        } else {
            mAdapter.addNotifyDataSetChanged(rdata);
        }
    }

    @Override
    public void createAdapter(List rdata) {
        // Any previous adapter is replaced, so the list starts over from rdata.
        mAdapter = new RwSearchAdapter(getContext(), rdata);
        mLayout.setAdapter(mAdapter);
    }


    @Override
    public void loadData() {
        mp.loadData();
    }

    @Override
    public void loadData(int page) {
        // The page number is not forwarded; both overloads make the same call.
        mp.loadData();
    }
}
