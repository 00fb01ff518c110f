/*
 * Shows the user's VIP transaction records as a paged list with pull-down refresh and pull-up
 * loading. VipPayRecordsPresenter performs the loads and reports back through the IHttpView
 * callbacks. createAdapter builds the adapter on the first call and replaces its data on later
 * calls. addNotifyDataSetChanged appends further rows, and LoadViewHelper switches the success,
 * empty and failed states on the swipe layout. Pull-down and loadData both call repeatLoadData,
 * and pull-up calls moreLoadData.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.util.LoadViewHelper;
import com.zalrezo.gundam.tools.hszz.view.inf.IHttpView;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReHeadDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.vip.adapter.VipPayRecordAdapter;
import com.zalrezo.gundam.vip.presenter.VipPayRecordsPresenter;

import java.util.List;

public class VipPayRecordsActivity extends BaseLoadStateActivity implements IHttpView
{

	private VipPayRecordsPresenter recordsPresenter;

	private ReHeadDefaultSwipeRefreshLayout refreshLayout;

	private VipPayRecordAdapter vipPayRecordAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vip_activity_pay_record);
	}

	@Override
	public void initView()
	{
		refreshLayout = (ReHeadDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
		// init() is called on the layout right after lookup, before initListener attaches the
		// refresh callbacks and before createAdapter sets the adapter.
		refreshLayout.init();
	}

	@Override
	public void initData()
	{
		recordsPresenter = new VipPayRecordsPresenter(this);
		// The first load starts as soon as the presenter is created; the presenter receives this
		// activity as its view and calls the load callbacks below.
		recordsPresenter.repeatLoadData();
	}

	@Override
	public void initListener()
	{
		refreshLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack()
		{
			@Override
			public void onUpLoad()
			{
				recordsPresenter.moreLoadData();
			}
		}, new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				recordsPresenter.repeatLoadData();
			}
		});
	}

	@Override
	public void initActionBar()
	{
		new ActionBarFactory().initActionbarForStatistics(this, "交易明细", null);
	}

	@Override
	public void loadDataSuccess(PageInfo pageInfo)
	{
		// The helper receives the adapter, page info and swipe layout together so it can update
		// the list and the refresh state in one place.
		LoadViewHelper.loadSuccess(vipPayRecordAdapter, pageInfo, refreshLayout, this);
	}

	@Override
	public void loadDataEmpty(PageInfo pageInfo)
	{
		// The first argument is passed as null for the empty state.
		LoadViewHelper.loadIsEmpty(null, vipPayRecordAdapter, pageInfo, refreshLayout, this);
	}

	@Override
	public void loadDataFaild(PageInfo pageInfo)
	{
		LoadViewHelper.loadIsFailed(vipPayRecordAdapter, pageInfo, refreshLayout, this);
	}

	@Override
	public void addNotifyDataSetChanged(List data)
	{
		// Appends the rows of a later page to the existing adapter instead of replacing its data.
		vipPayRecordAdapter.addNotifyDataSetChanged(data);
	}

	@Override
	public void createAdapter(List data)
	{
		// The adapter is created and attached only once; later calls, such as after a pull-down
		// refresh, replace its data in place.
		if (vipPayRecordAdapter == null)
		{
			vipPayRecordAdapter = new VipPayRecordAdapter(this, data);
			refreshLayout.setAdapter(vipPayRecordAdapter);
		}
		else
		{
			vipPayRecordAdapter.notifyDataSetChanged(data);
		}
	}

	@Override
	public View getContentView()
	{
		// The swipe layout is returned as the content area that the base load-state activity
		// manages.
		return refreshLayout;
	}

	@Override
	public void uiDataSuccess(Object data)
	{

	}

	@Override
	public void uiDataError(VolleyError error)
	{

	}

	@Override
	public void invalidateViews()
	{

	}

	@Override
	public Object getData(String json)
	{
		return null;
	}

	@Override
	public void loadData(int pagaIndex)
	{
		// The requested page index is not used; any call triggers the same full reload as
		// pull-down refresh.
		recordsPresenter.repeatLoadData();
	}

}
