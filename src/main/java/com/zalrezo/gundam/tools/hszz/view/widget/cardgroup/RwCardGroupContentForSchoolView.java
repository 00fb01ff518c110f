/*
 * Lists school fight videos for one deck on the deck detail screen, with pull-to-refresh and
 * load-more. The first page comes from the shared deck-content request through setOutsideData and
 * is handed to this tab's own RwCardGroupContentForSchoolPresenter. That presenter then loads
 * further pages and refreshes. Results come back through loadDataSuccess, loadDataFaild and
 * loadDataEmpty, which pass the adapter, page info and layout to LoadViewHelper. List data arrives
 * through addNotifyDataSetChanged, which builds the adapter on the first batch.
 */
package com.zalrezo.gundam.tools.hszz.view.widget.cardgroup;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwCardGroupContentForSchoolAdapter;
import com.zalrezo.gundam.tools.hszz.presenter.RwCardGroupContentForSchoolPresenter;
import com.zalrezo.gundam.tools.hszz.presenter.RwCardGroupContentPresenter;
import com.zalrezo.gundam.tools.hszz.model.RwCardGroupContentModel;
import com.zalrezo.gundam.tools.hszz.util.LoadViewHelper;
import com.zalrezo.gundam.tools.hszz.view.LocalLoadstateRelative;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupContentForSchoolView;
import com.zalrezo.gundam.tools.hszz.view.inf.IOutside;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import java.util.List;

/**
 * 卡组详情的"枭龙学园对战"页。第一页来自卡组详情共用的请求(setOutsideData)，之后的页和下拉刷新由
 * 本页自己的 presenter 请求；第一页失败或为空后重试时，让共用的 presenter 再请求一次
 */
public class RwCardGroupContentForSchoolView extends LocalLoadstateRelative implements ICardGroupContentForSchoolView,
        IOutside {
    private ReDefaultSwipeRefreshLayout mLayout;
    private RwCardGroupContentForSchoolAdapter mAdapter;
    private RwCardGroupContentForSchoolPresenter mSchoolP;
    private RwCardGroupContentPresenter mContentP;
    /**
     * 共用请求的结果还没到：卡组详情创建各页后马上发出第一次请求
     */
    private boolean mWaitOutside = true;

    public RwCardGroupContentForSchoolView(Context context, long menuID, long cateID,
            RwCardGroupContentPresenter contentPresenter) {
        super(context);
        mContentP = contentPresenter;
        // The tab's own presenter gets the same deck and category ids as the shared request.
        mSchoolP = new RwCardGroupContentForSchoolPresenter(this, menuID, cateID);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rw_common_re_default_swipe_refresh_layout, this);
        mLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mLayout.init();
        RefreshListView listView = mLayout.getmListView();
        // Both list settings derive from the model's PAGE_SIZE, so they follow it if it changes.
        listView.setmPageSize(RwCardGroupContentModel.PAGE_SIZE);
        listView.setbeforLoadNum(RwCardGroupContentModel.PAGE_SIZE - 1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                // The next page comes from this tab's presenter, not from the shared one.
                mSchoolP.loadData();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSchoolP.RefreshData();
            }
        });
    }

    @Override
    public View getContentView() {
        return mLayout;
    }

    @Override
    public void setOutsideData(Object model) {
        // A shared result ends the wait and then goes to this tab's presenter to be shown.
        mWaitOutside = false;
        mSchoolP.setOutsideData(model);
    }

    /**
     * 第一次显示时等共用请求的结果；重试时再发共用请求
     */
    @Override
    public void loadData() {
        // Skipped while a shared result is still due; otherwise the view waits again and refreshes
        // through the shared presenter.
        if (!mWaitOutside) {
            mWaitOutside = true;
            mContentP.RefreshData();
        }
    }

    @Override
    public void loadData(int page) {
        // Paged loads go to this tab's presenter, which ignores the page argument.
        mSchoolP.loadData();
    }

    @Override
    public void loadDataSuccess(PageInfo pageInfo) {
        LoadViewHelper.loadSuccess(mAdapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataFaild(PageInfo pageInfo) {
        LoadViewHelper.loadIsFailed(mAdapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataEmpty(PageInfo pageInfo) {
        LoadViewHelper.loadIsEmpty(null, mAdapter, pageInfo, mLayout, this);
    }

    @Override
    public void addNotifyDataSetChanged(List list) {
        // The first batch creates the adapter; later batches append to it.
        if (mAdapter == null) {
            createAdapter(list);
        } else {
            mAdapter.addNotifyDataSetChanged(list);
        }
    }

    @Override
    public void createAdapter(List list) {
        mAdapter = new RwCardGroupContentForSchoolAdapter(getContext(), list);
        mLayout.setAdapter(mAdapter);
    }
}
