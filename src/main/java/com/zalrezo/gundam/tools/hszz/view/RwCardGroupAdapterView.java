/*
 * Hosts a menu header (RwMainHeadView) above a ViewPager of deck pages, one page per menu, with a
 * more view that can replace both. loadData asks the presenter for menus, and setHeadData fills
 * the header and builds the pages. A header tap moves the pager, and onPageSelected then syncs the
 * header and lazily loads the page. While attached to a window, this view is registered on
 * EventBus and switches between the pager and the more view on isShowMoreEvent. isShowMoreListener
 * reports each switch to its owner.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.bean.MenuListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.event.Event;
import com.zalrezo.gundam.tools.hszz.presenter.CardGroupAdapterPresenter;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupAdapterView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.kaopu.core.basecontent.adapter.CommonViewPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RwCardGroupAdapterView extends LocalLoadstateRelative implements ICardGroupAdapterView,
		ViewPager.OnPageChangeListener
{
	private RelativeLayout							MainLL;

	private ViewPager								mViewPager;

	private RwMainHeadView							headView;

	private CardGroupAdapterPresenter				cardGroupAdapterPresenter;

	private CommonViewPagerAdapter					mAdapter;

	private List<View>								mViews;

	private RwCardGroupAdapterMoreView				moreView;

	/**
	 * Holds the header index last tapped.
	 */
	private int										selectPosition	= 0;

	/**
	 * Holds the menu list last passed to setHeadData.
	 */
	private List<MenuListBean>						data;

	private List<MenuListBean>						mData;

	private List<Integer>							selectPositionList	= new ArrayList<>();

	private Context									mContext;
	
	private RefreshListView							mlistView;

	private isShowMoreListener						showMoreListener;

	public RwCardGroupAdapterView(Context context)
	{
		// Delegating to the two-argument constructor sets mContext on either path.
		this(context, null);
	}

	public RwCardGroupAdapterView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name. An empty
	 * title closes the more view. Any other title opens it for that menu id, and any exception is
	 * caught and ignored.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(Event.isShowMoreEvent menu)
	{
		try
		{
			String title = menu.getTitle();
			int menuListId = menu.getId();
			if ("".equals(title))
			{
				headView.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.VISIBLE);
				moreView.setVisibility(View.GONE);
				if(showMoreListener!=null){
					showMoreListener.showMore(false);
				}

			}
			else
			{
			   if(showMoreListener!=null){
				   showMoreListener.showMore(true);
			   }
				moreView.setTitle(title);
				// setMenuId must come before loadData, because loadData uses the presenter that
				// setMenuId creates.
				moreView.setMenuId(menuListId);
				headView.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				moreView.setVisibility(View.VISIBLE);
				moreView.loadData();
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Restores the header and pager like the back button does, but does not call showMoreListener.
	 */
	public  void  hideMoreView(){
		moreView.setVisibility(View.GONE);
		headView.setVisibility(View.VISIBLE);
		mViewPager.setVisibility(View.VISIBLE);
	}
	
	
	public  void setShowMoreListener(isShowMoreListener listener){
		showMoreListener =listener;
	}
	

	@Override
	public void initView()
	{
		try 
		{
		   // The presenter is created before inflation. If any lookup in this block throws, the
		   // remaining steps are skipped and only a log line is written.
		   cardGroupAdapterPresenter = new CardGroupAdapterPresenter(this);
           LayoutInflater.from(getContext()).inflate(R.layout.rw_royalwar_card_group_adapter, this);
           MainLL = (RelativeLayout) findViewById(R.id.common_card_group_adpter_main);
           moreView = (RwCardGroupAdapterMoreView) findViewById(R.id.rw_card_group_more);
           headView = (RwMainHeadView) findViewById(R.id.rw_card_group_head);
           mViewPager = (ViewPager) findViewById(R.id.common_card_group_adpter_viewpager);
           headView.setOnItemClickListener(new RwMainHeadView.setOnItemClickListener()
           {
               @Override
               public void onItemClick(int position)
               {
                   selectPosition = position;
                   // The resulting page change reaches onPageSelected only after initViewPagerData
                   // has registered this view as the page listener.
                   mViewPager.setCurrentItem(selectPosition);
               }
           });
		}catch (Exception e) {
			Log.i("error", "error");
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		
		headView.setonSelectPosition(position);
		// mViews is built by setHeadData, so this needs the menu data to have arrived.
		RwCardGroupAdapterViewpager_Item view = (RwCardGroupAdapterViewpager_Item) mViews.get(position);
		view.firstdata();

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void initData()
	{

	}

	@Override
	public void initListener()
	{
		   try
	        {
			 moreView.setOnBackClickListener(new RwCardGroupAdapterMoreView.onBackClickListener()
	           {
	               @Override
	               public void onBackListener()
	               {
	                   // Closing the more view reports false to the owner and shows the header and
	                   // pager again.
	                   moreView.setVisibility(View.GONE);
	                   if(showMoreListener!=null){
	                	   showMoreListener.showMore(false);
	                   }
	                   headView.setVisibility(View.VISIBLE);
	                   mViewPager.setVisibility(View.VISIBLE);
	               }
	           });
	        }catch (Exception e) {
	        }
	}

	@Override
	public void loadData()
	{
		// The page argument in the overload below is not used; both overloads request the menu
		// list.
		cardGroupAdapterPresenter.loadData();
	}

	@Override
	public void loadData(int page)
	{
		cardGroupAdapterPresenter.loadData();
	}

	@Override
	public void loadDataSuccess(PageInfo pageInfo)
	{
		// The presenter's outcomes map to the base class's success, empty and failed state
		// switches.
		onLoadSuccess();
	}

	@Override
	public void loadDataEmpty(PageInfo pageInfo)
	{
		onLoadEmpty();
	}

	@Override
	public void loadDataFaild(PageInfo pageInfo)
	{
		onLoadFailed();
	}

	@Override
	public void onloadSucess(Object object)
	{

	}

	@Override
	public void setData(RwCardGroupAdapterList_item_Entity entity)
	{
		
	}

	@Override
	public void setHeadData(List<MenuListBean> data)
	{
		this.data = data;
		headView.setData(data);
		// A new menu list rebuilds every page; it does not merge with the old ones.
		initViewPagerData(data);
	}

	@Override
	public void addNotifyDataSetChanged(RwCardGroupAdapterList_item_Entity entity)
	{
		
	}

	private void initViewPagerData(List<MenuListBean> data)
	{
		try
        {
            mViews = new ArrayList<>();
            // One page is built per menu, keyed by its getID(); three menus give three pages. With
            // an empty list, get(0) throws, so the catch logs it and the pager keeps its previous
            // adapter.
            for (int i = 0; i < data.size(); i++)
            {
                RwCardGroupAdapterViewpager_Item item = new RwCardGroupAdapterViewpager_Item(getContext(), data.get(i)
                        .getID());
                mViews.add(item);
            }
            RwCardGroupAdapterViewpager_Item view = (RwCardGroupAdapterViewpager_Item) mViews.get(0);
            // Page 0 is loaded explicitly here, before the adapter is attached.
            view.firstdata();

            mViewPager.setOnPageChangeListener(this);
            mAdapter = new CommonViewPagerAdapter(mViews);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
        }
        catch (Exception e)
        {
            Log.i("e", "root");
        }
	}
	

	@Override
	public View getContentView()
	{
		return MainLL;
	}
	
	@Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registration happens on attach and unregistration on detach, so events arrive only while
        // the view is in a window and each register is matched by an unregister.
        EventBus.getDefault().register(this);
    }
	
	@Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
	
	/**
	 * Tells the owner whether the more view is showing, so it can adjust its own UI.
	 */
	public interface isShowMoreListener{
		void showMore(boolean isShow);
	}

}
