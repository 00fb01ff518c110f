/*
 * Displays search results in a pull-to-refresh list driven by a SearchPresenter, which reports
 * back through the ISearchView methods. A keyword search starts with loadData(keywordType,
 * keyword). The list's onUpLoad callback calls the presenter's loadData, and pull-down calls
 * RefreshData. Results arrive through createAdapter, which replaces the adapter, or
 * addNotifyDataSetChanged, which appends to it. The load-state callbacks pass the adapter and
 * layout to LoadViewHelper.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwSearchAdapter;
import com.zalrezo.gundam.tools.hszz.model.FigtModel;
import com.zalrezo.gundam.tools.hszz.presenter.SearchPresenter;
import com.zalrezo.gundam.tools.hszz.util.LoadViewHelper;
import com.zalrezo.gundam.tools.hszz.view.inf.ISearchView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import java.util.List;

public class RwSearchView extends LocalLoadstateRelative implements ISearchView {
    private ReDefaultSwipeRefreshLayout mLayout;
    private SearchPresenter mp;
    private RwSearchAdapter mAdapter;

    public RwSearchView(Context context) {
        super(context);
    }

    public RwSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rw_common_re_default_swipe_refresh_layout, this);
        mLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mLayout.init();
        RefreshListView mlistView = mLayout.getmListView();
        mlistView.setmPageSize(FigtModel.PAGE_SIZE);
        mlistView.setbeforLoadNum(4);
    }

    @Override
    public void initData() {
        // The presenter exists only from here on, so any loadData call made before initData runs
        // would dereference a null mp.
        mp = new SearchPresenter(this,0);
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
    public void loadDataSuccess(PageInfo info) {
        LoadViewHelper.loadSuccess(mAdapter, info, mLayout, this);
    }

    @Override
    public void loadDataEmpty(PageInfo info) {
        LoadViewHelper.loadIsEmpty(null, mAdapter, info, mLayout, this);
    }

    @Override
    public void loadDataFaild(PageInfo info) {
        LoadViewHelper.loadIsFailed(mAdapter, info, mLayout, this);
    }

    /**
     * The first batch creates the adapter and attaches it to the layout; later batches are
     * appended to the existing adapter.
     */
    @Override
    public void addNotifyDataSetChanged(List rdata) {
        if (mAdapter == null) {
            mAdapter = new RwSearchAdapter(getContext(), rdata);
            mLayout.setAdapter(mAdapter);
        } else {
            mAdapter.addNotifyDataSetChanged(rdata);
        }
    }

    /**
     * Always builds a new adapter, discarding rows shown before, whereas addNotifyDataSetChanged
     * keeps them.
     */
    @Override
    public void createAdapter(List rdata) {
        mAdapter = new RwSearchAdapter(getContext(), rdata);
        mLayout.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        mp.loadData();

    }

    @Override
    public void loadData(int page) {
        mp.loadData();
    }

    /**
     * onLoadStart from the base class runs before the presenter request. keywordType and keyword
     * are passed through unchanged.
     */
    @Override
    public void loadData(int keywordType,String keyword) {
        onLoadStart();
        mp.loadData(keywordType,keyword);
    }


}
