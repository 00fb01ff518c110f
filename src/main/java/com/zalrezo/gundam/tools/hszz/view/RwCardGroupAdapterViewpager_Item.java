/*
 * Shows one page of a paged, pull-to-refresh card group list and lets the user expand one row at a
 * time. initView sets up the list inside a ReDefaultSwipeRefreshLayout, and initListener sends
 * pull-up loads to item_presenter.loadData and swipe-down to item_presenter.RefreshData. The
 * presenter answers through setData, which installs a new adapter, or addNotifyDataSetChanged,
 * which appends. It also answers through the three load-state callbacks, which hand the adapter
 * and layout to LoadViewHelper. Only the (Context, int) constructor creates item_presenter, which
 * every load and refresh path here calls.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwRoyalwarCardGroupListAdapter;
import com.zalrezo.gundam.tools.hszz.bean.MenuListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.model.CardGroupAdapter_Imte_Model;
import com.zalrezo.gundam.tools.hszz.presenter.CardGroupAdapter_Item_Presenter;
import com.zalrezo.gundam.tools.hszz.util.LoadViewHelper;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupAdapterView;
import com.zalrezo.gundam.tools.hszz.view.inf.IOutside;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡组 item
 */
public class RwCardGroupAdapterViewpager_Item extends LocalLoadstateRelative implements ICardGroupAdapterView, IOutside {

    private ReDefaultSwipeRefreshLayout mLayout;
    private CardGroupAdapter_Item_Presenter item_presenter;
    private RefreshListView mlistView;
    private RwRoyalwarCardGroupListAdapter adapter;
    private List<RwCardGroupAdapterList_item_Entity.MenuListBean> menuList;
    private int pageSize;
    private int currentPos;
    /**
     * Positions whose detail is open. It is cleared before a new row is chosen and refilled only
     * when the adapter reports a position through the clickedPosListener.
     */
    private List<Integer> selectPositionList = new ArrayList<>();
    private List<MenuListBean.SecMenuListBean> rdata;


    public RwCardGroupAdapterViewpager_Item(Context context, int id) {
        super(context);
        // The id is handed to the presenter once here; later loads and refreshes reuse that
        // presenter.
        item_presenter = new CardGroupAdapter_Item_Presenter(this, id);
    }

    public RwCardGroupAdapterViewpager_Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        pageSize = CardGroupAdapter_Imte_Model.PAGE_SIZE;
        LayoutInflater.from(getContext()).inflate(R.layout.rw_royalwar_card_group_adapter_viewpager_item, this);
        mLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mLayout.init();
        mlistView = mLayout.getmListView();
        mlistView.setmPageSize(pageSize);
        // The look-ahead count is one less than the page size, so a page size of 10 gives 9.
        mlistView.setbeforLoadNum(pageSize - 1);

        mlistView.setSelector(R.color.transparent);
        mlistView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap on the only open row collapses it: the click position becomes -1
                // and its detail is closed. Otherwise any open rows are closed and cleared first,
                // and the tapped row becomes the new click position.
                if (selectPositionList.size() == 1 && selectPositionList.get(0) == position) {
                    adapter.setClickPostion(-1);
                    adapter.closeDetail(selectPositionList);
                    selectPositionList.clear();
                } else {
                    if (selectPositionList.size() > 0) {
                        adapter.closeDetail(selectPositionList);
                        selectPositionList.clear();
                    }
                    adapter.setClickPostion(position);
                    // A new listener is registered on every tap, and selectPositionList only gains
                    // the tapped row once the adapter calls back with it.
                    adapter.onItemClickedPosListener(new RwRoyalwarCardGroupListAdapter.clickedPosListener() {
                        @Override
                        public void onItemClickedPos(int position) {
                            selectPositionList.add(position);
                        }
                    });

                }
                // Both branches change adapter state, so the list is redrawn after either one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                item_presenter.loadData();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                item_presenter.RefreshData();
            }
        });

    }

    @Override
    public void loadDataSuccess(PageInfo pageInfo) {
        LoadViewHelper.loadSuccess(adapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataEmpty(PageInfo pageInfo) {
        LoadViewHelper.loadIsEmpty(null, adapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataFaild(PageInfo pageInfo) {
        LoadViewHelper.loadIsFailed(adapter, pageInfo, mLayout, RwCardGroupAdapterViewpager_Item.this);
    }

    @Override
    public void onloadSucess(Object model) {

    }

    @Override
    public void setHeadData(List<MenuListBean> rdata) {

    }

    @Override
    public void setData(RwCardGroupAdapterList_item_Entity rdata) {
        // Each call builds a fresh adapter and sets it on the layout, dropping the rows of the
        // previous one.
        menuList = rdata.getMenuList();
        adapter = new RwRoyalwarCardGroupListAdapter(getContext(), menuList);
        mLayout.setAdapter(adapter);
    }

    @Override
    public void addNotifyDataSetChanged(RwCardGroupAdapterList_item_Entity rdata) {
        menuList = rdata.getMenuList();
        // Data can arrive here before setData has run, so the adapter is created on demand; later
        // batches are appended to the existing one.
        if (adapter == null) {
            adapter = new RwRoyalwarCardGroupListAdapter(getContext(), menuList);
            mLayout.setAdapter(adapter);
        } else {
            adapter.addNotifyDataSetChanged(menuList);
        }

    }


    @Override
    public void loadData() {
        item_presenter.loadData();
    }

    @Override
    public void loadData(int page) {
        // The page number is not forwarded; both overloads make the same presenter call.
        item_presenter.loadData();
    }

    @Override
    public View getContentView() {
        return mLayout;
    }

    @Override
    public void setOutsideData(Object rdata) {
        // Data from the host is handed straight to the presenter.
        item_presenter.setOutsideData(rdata);
    }
}
