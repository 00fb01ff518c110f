/*
 * Builds the card-group detail content, a three-page ViewPager with one tab view per page. Tab i
 * and page i share index i. Tab clicks move the pager, and page changes call setTabs, which marks
 * the matching tab selected and asks that page to lazily load. One presenter request is sent at
 * construction. Its result, or null on failure or empty, is passed to the first two pages through
 * setOutsideData, while the third page is built from the category id alone.
 */
package com.zalrezo.gundam.tools.hszz.view.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.presenter.RwCardGroupContentPresenter;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupContentView;
import com.zalrezo.gundam.tools.hszz.view.widget.cardgroup.RwCardGroupContentForExplainView;
import com.zalrezo.gundam.tools.hszz.view.widget.cardgroup.RwCardGroupContentForSchoolView;
import com.zalrezo.gundam.tools.hszz.view.widget.cardgroup.RwCardGroupContentForSimilarView;
import com.kaopu.core.basecontent.adapter.CommonViewPagerAdapter;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description: 卡组详细内容的帮助类
 */
public class RwCardGroupContentViewHelper implements ViewPager.OnPageChangeListener,
        View.OnClickListener, ICardGroupContentView {

    private ViewPager mViewPager;
    private List<View> mViews;
    private CommonViewPagerAdapter mAdapter;
    private List<View> mTabs;
    /**
     * Shared with the first two pages, which are built with it.
     */
    private RwCardGroupContentPresenter mP;

    public RwCardGroupContentViewHelper(Context context, View view,
            long menuID, long categoryID) {
        // Created first because two of the page views take it in their constructors.
        mP =  new RwCardGroupContentPresenter(this, menuID, categoryID);
        // 获取内容控件
        mViewPager = (ViewPager) view
                .findViewById(R.id.common_viewpager_content);

        // 新建tab里面的view对象
        mTabs = new ArrayList<View>();
        // Tab order must match the page order below, since setTabs and onClick pair them by index.
        mTabs.add(view.findViewById(R.id.rw_school_fight));// 枭龙学园对战
        mTabs.add(view.findViewById(R.id.rw_fight_info));// 卡组解析
        mTabs.add(view.findViewById(R.id.rw_same_card));// 相似卡组

        mViews = new ArrayList<View>();
        mViews.add(new RwCardGroupContentForSchoolView(context, menuID,
                categoryID, mP));
        mViews.add(new RwCardGroupContentForExplainView(context, mP));
        mViews.add(new RwCardGroupContentForSimilarView(context, categoryID));

        // 添加监听
        mViewPager.setOnPageChangeListener(this);

        // The adapter is given the page views as a list.
        mAdapter = new CommonViewPagerAdapter(mViews);
        // 绑定数据源和适配器
        mViewPager.setAdapter(mAdapter);
        // 默认显示第一页
        mViewPager.setCurrentItem(0);
        // The pager is already at page 0, so setCurrentItem(0) does not report onPageSelected. The
        // first tab and its lazy load are set directly here.
        setTabs(0);
        initListener();
        // 请求数据
        mP.RefreshData();
    }

    /**
     * 初始化tabview的监听事件
    */
    public void initListener() {
        // Every tab's click goes to onClick, which tells them apart by id.
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    /**
     * 根据pisition就是viewpager位置，然后根据下标设置值
     * 
     * @param position
     */
    private void setTabs(int position) {
        ((ILazyLoad) mViews.get(position)).firstdata();
        // Example: position 2 deselects tabs 0 and 1 and selects tab 2. The firstdata call above
        // needs every page to implement ILazyLoad and every tab to be a TextView.
        for (int index = 0; index < mTabs.size(); index++) {
            TextView tabView = (TextView) mTabs.get(index);
            // 设置点击solected为true
            if (position != index) {
                tabView.setSelected(false);
            } else {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Moving the pager also fires onPageSelected. A click that changes page therefore runs
        // setTabs, and with it firstdata, twice.
        if (id == mTabs.get(0).getId()) {
            mViewPager.setCurrentItem(0);
            setTabs(0);
        } else if (id == mTabs.get(1).getId()) {
            mViewPager.setCurrentItem(1);
            setTabs(1);
        } else if (id == mTabs.get(2).getId()) {
            mViewPager.setCurrentItem(2);
            setTabs(2);
        }
    }

    /**
     * Scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        setTabs(position);
    }

    /**
     * Scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Left empty, because the fetched data reaches the pages through onloadSucess.
     */
    @Override
    public void loadDataSuccess(PageInfo pageinfo) { }

    @Override
    public void loadDataEmpty(PageInfo pageinfo) {
        // 数据为空时 也需要调用子view的setOutsideData方法将数据设置为空
        RwCardGroupContentForSchoolView schoolView = (RwCardGroupContentForSchoolView) mViews
                .get(0);
        // The pages are given null so they can show their empty state. The third page is not
        // touched because it never takes presenter data.
        schoolView.setOutsideData(null);
        RwCardGroupContentForExplainView explainView = (RwCardGroupContentForExplainView) mViews
                .get(1);
        explainView.setOutsideData(null);
    }

    @Override
    public void loadDataFaild(PageInfo pageinfo) {
        // 即使请求失败 也需要调用子view的setOutsideData方法将数据设置为空
        RwCardGroupContentForSchoolView schoolView = (RwCardGroupContentForSchoolView) mViews
                .get(0);
        // Same as the empty case, so a failure also clears the first two pages.
        schoolView.setOutsideData(null);
        RwCardGroupContentForExplainView explainView = (RwCardGroupContentForExplainView) mViews
                .get(1);
        explainView.setOutsideData(null);
    }

    /**
     * Paging is not used here, because the pages show the single result handed over in
     * onloadSucess.
     */
    @Override
    public void addNotifyDataSetChanged(List data) { }

    /**
     * No adapter is built from the data, since the pager's adapter is fixed at construction.
     */
    @Override
    public void createAdapter(List data) { }

    @Override
    public void onloadSucess(Object data) {
        // 将获取到的数据传给各个子view
        RwCardGroupContentForSchoolView schoolView = (RwCardGroupContentForSchoolView) mViews
                .get(0);
        // The same data object goes to both presenter-fed pages, which must each accept its type.
        schoolView.setOutsideData(data);
        RwCardGroupContentForExplainView explainView = (RwCardGroupContentForExplainView) mViews
                .get(1);
        explainView.setOutsideData(data);
    }
}
