/*
 * Shows two RwFightView pages in a ViewPager with a matching pair of tab views, keeping the
 * highlighted tab, the shown page and an analytics event in step. Swipes and tab taps both end in
 * setTabs, which starts the page's first load, repaints the tab backgrounds and logs which tab
 * became active. initView must run before initListener, because the listener loop walks the tab
 * list that initView builds.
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

/**
 * 热门排行或最新攻略
 */

public class RwFightViewPager extends BaseRelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private List<View> mViews;
    private List<View> mTabs;
    private CommonViewPagerAdapter mAdapter;

    public RwFightViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RwFightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RwFightViewPager(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rw_fight_viewpager_ly, this);
        mViewPager = (ViewPager) findViewById(R.id.common_viewpager_content);

        // Tab order must match page order, because setTabs treats index i of mTabs as the tab for
        // page i of mViews.
        mTabs = new ArrayList<>();
        mTabs.add(findViewById(R.id.rw_fight_tab_0));
        mTabs.add(findViewById(R.id.rw_fight_tab_1));

        mViews = new ArrayList<>();
        // Each page gets its own index, 0 or 1. setTabs later casts these views to ILazyLoad, so
        // RwFightView must implement it or the cast throws.
        mViews.add(new RwFightView(getContext(), 0));
        mViews.add(new RwFightView(getContext(), 1));
        mViewPager.setOnPageChangeListener(this);
        mAdapter = new CommonViewPagerAdapter(mViews);
        mViewPager.setAdapter(mAdapter);
        // setTabs(0) is called directly so that page 0 is loaded and tab 0 is highlighted even if
        // the ViewPager does not report selecting the page it already shows.
        mViewPager.setCurrentItem(0);
        setTabs(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        for (View v : mTabs) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Takes a page index of 0 or 1 and calls firstdata on that page each time it runs, so swiping
     * back or tapping the shown tab runs it again. Only the matching tab keeps the tab drawable;
     * every other tab's background is cleared with resource 0. One of two event names is logged,
     * chosen by whether position is 0.
     */
    private void setTabs(int position) {
        ((ILazyLoad) mViews.get(position)).firstdata();
        for (int i = 0; i < mTabs.size(); i++) {
            if (position != i) {
                mTabs.get(i).setBackgroundResource(0);
            } else {
                mTabs.get(i).setBackgroundResource(R.drawable.rw_tab);
            }
        }
        if(position == 0){
            UMManager.getInstance().onEvent(mContext, "HszzFightNewClick ");
        }else{
            UMManager.getInstance().onEvent(mContext, "HszzFightHottestClick");
        }
    }

    /**
     * Tabs are matched by view id, so both tab views need distinct ids. A tap that changes the
     * page runs setTabs through onPageSelected; a tap on the shown tab runs it here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTabs.get(0).getId()) {
            if (mViewPager.getCurrentItem() == 0) {
                setTabs(0);
            }
            mViewPager.setCurrentItem(0);
        } else if (id == mTabs.get(1).getId()) {
            if (mViewPager.getCurrentItem() == 1) {
                setTabs(1);
            }
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for setCurrentItem calls that change the page, so tab taps that
        // switch pages also land here.
        setTabs(position);
    }
}
