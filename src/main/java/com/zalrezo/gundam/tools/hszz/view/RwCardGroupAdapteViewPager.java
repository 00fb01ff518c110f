/*
 * Builds a two-tab pager of RwFightView pages. initView inflates the layout, collects two tab
 * views and two pages in matching order, attaches the adapter and selects the first tab. A tab tap
 * moves the pager, and the page change reaches setTabs through onPageSelected. setTabs lazily
 * loads the page, highlights its tab and logs an analytics event. initListener iterates mTabs, so
 * initView must run before it.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.UMManager;
import com.kaopu.core.basecontent.adapter.CommonViewPagerAdapter;
import com.kaopu.core.basecontent.base.BaseRelativeLayout;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;

import java.util.ArrayList;
import java.util.List;

public class RwCardGroupAdapteViewPager extends BaseRelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener
{
	/**
	 * 主体
	 */
	private ViewPager                   mViewPager;
	/**
	 * 头部Tabs
	 */
	private List<View>                  mTabs;

	/**
	 * Pages pair with mTabs by position, because setTabs uses one index for both lists.
	 */
	private List<View>                  mViews;
	private CommonViewPagerAdapter      mAdapter;

	public RwCardGroupAdapteViewPager(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public RwCardGroupAdapteViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RwCardGroupAdapteViewPager(Context context)
	{
		super(context);
	}

	@Override
	public void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.rw_fight_viewpager_ly, this);
		mViewPager = (ViewPager) this.findViewById(R.id.common_viewpager_content);

		mTabs = new ArrayList<View>();
		mTabs.add(this.findViewById(R.id.rw_fight_tab_0));
		mTabs.add(this.findViewById(R.id.rw_fight_tab_1));

		mViews = new ArrayList<View>();
		// The int argument is the only difference between the two pages; page 0 sits under tab 0
		// and page 1 under tab 1.
		mViews.add(new RwFightView(getContext(), 0));
		mViews.add(new RwFightView(getContext(), 1));

		mViewPager.setOnPageChangeListener(this);
		mAdapter = new CommonViewPagerAdapter(mViews);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);
		// setTabs is called directly so the first page is loaded and its tab highlighted without
		// waiting for a page-change callback.
		setTabs(0);
	}

	@Override
	public void initData()
	{

	}

	@Override
	public void initListener()
	{
		for (View view : mTabs)
		{
			view.setOnClickListener(this);
		}
	}

	/**
	 * Reached from onPageSelected, and from onClick when the tapped tab is already shown.
	 */
	private void setTabs(int index)
	{
		((ILazyLoad) mViews.get(index)).firstdata();
		// Only the tab at index gets the rw_tab background; resource 0 clears the background of
		// every other tab.
		for (int i = 0; i < mTabs.size(); i++)
		{
			if (index != i)
			{
				mTabs.get(i).setBackgroundResource(0);
			}
			else
			{
				mTabs.get(i).setBackgroundResource(R.drawable.rw_tab);
			}
		}

		// Index 0 logs one event name and any other index logs the other, so a third tab would be
		// counted as the second.
		if (index == 0)
		{
			UMManager.getInstance().onEvent(mContext, "HszzFightNewClick ");
		}
		else
		{
			UMManager.getInstance().onEvent(mContext, "HszzFightHottestClick");
		}
	}

	@Override
	public void onClick(View view)
	{
		final int id = view.getId();
		// Tabs are matched by view id, so the two tab views need distinct ids.
		if (id == mTabs.get(0).getId())
		{
			if (mViewPager.getCurrentItem() == 0)
			{
				setTabs(0);
			}
			// When the tab is already current, setTabs above has already done the reload, and this
			// call only keeps the pager on that page.
			mViewPager.setCurrentItem(0);
		}
		else if (id == mTabs.get(1).getId())
		{
			if (mViewPager.getCurrentItem() == 1)
			{
				setTabs(1);
			}
			mViewPager.setCurrentItem(1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		setTabs(position);
	}
}
