/*
 * Base activity that swaps a loading, failed or empty page in place of its content view while data
 * loads. The parent's setContentView calls onViewCreated, which captures the content view.
 * firstdata() then starts the single first load, and the load-state callbacks change pages through
 * showStateView. Failed and empty results clear the first-load flag so the retry pages can load
 * again.
 */
package com.zalrezo.gundam.loadstate;

import android.view.View;
import android.view.ViewGroup;

import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;

/**
 * 带加载状态(加载中/加载失败/空数据)的Activity，与LoadstateHttpRelativityLayout对应。
 * 状态页放在内容控件(getContentView)所在的父布局中，显示状态页时隐藏内容控件。
 * 不会自动加载，子类调用firstdata()开始第一次加载。
 */
public abstract class BaseLoadStateActivity extends BaseLocalActionbarActivity
        implements IUIDataListener, IAnalysisJson, ILazyLoad, ILoadState
{
    protected ActivityHttpHelper mActivityHttpHelper = new ActivityHttpHelper(this, this);

    /**
     * 内容控件，initView之后由getContentView()取得
     */
    protected View mContentView;

    /**
     * 当前显示的状态页
     */
    private View mStateView;

    /**
     * 是否已开始过第一次加载，加载失败或无数据后可再次通过firstdata()加载
     */
    private boolean mIsFirstLoaded;

    @Override
    protected void onViewCreated()
    {
        mContentView = getContentView();
    }

    @Override
    public boolean firstdata()
    {
        // Only the first call loads; later calls return false until onLoadEmpty or onLoadFailed
        // clears the flag.
        if (mIsFirstLoaded)
        {
            return false;
        }
        mIsFirstLoaded = true;
        loadData();
        return true;
    }

    @Override
    public void loadData()
    {
        // The loading page is shown before the request is sent, and every reload restarts from
        // page 1.
        onLoadStart();
        loadData(1);
    }

    public abstract void loadData(int page);

    public abstract View getContentView();

    public abstract void invalidateViews();

    public View getLoadingView()
    {
        if (mContentView == null)
        {
            return null;
        }
        return LoadstatueViewFactory.getLoadingView(this, mContentView);
    }

    public View getLoadFailedView()
    {
        if (mContentView == null)
        {
            return null;
        }
        return LoadstatueViewFactory.getLoadFailedView(this, mContentView, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retrying through firstdata() works because onLoadFailed has already cleared the
                // first-load flag.
                firstdata();
            }
        });
    }

    public View getEmptyView()
    {
        if (mContentView == null)
        {
            return null;
        }
        return LoadstatueViewFactory.getEmptyView(this, mContentView, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadData();
            }
        });
    }

    @Override
    public void onLoadStart()
    {
        showStateView(getLoadingView());
    }

    @Override
    public void onLoadSuccess()
    {
        showStateView(null);
        invalidateViews();
    }

    @Override
    public void onLoadEmpty()
    {
        mIsFirstLoaded = false;
        showStateView(getEmptyView());
    }

    @Override
    public void onLoadFailed()
    {
        mIsFirstLoaded = false;
        showStateView(getLoadFailedView());
    }

    /**
     * 用状态页替换内容控件；stateView为null时恢复显示内容控件
     */
    private void showStateView(View stateView)
    {
        // Without a content view inside a ViewGroup parent no state page can be placed, so every
        // state change is ignored.
        if (mContentView == null || !(mContentView.getParent() instanceof ViewGroup))
        {
            return;
        }
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        // The previous state page is removed first, so the parent never holds more than one.
        if (mStateView != null)
        {
            parent.removeView(mStateView);
            mStateView = null;
        }
        if (stateView == null)
        {
            mContentView.setVisibility(View.VISIBLE);
            return;
        }
        mStateView = stateView;
        mContentView.setVisibility(View.GONE);
        // Inserted right after the hidden content view, so it takes that view's place in the
        // parent's child order.
        parent.addView(stateView, parent.indexOfChild(mContentView) + 1);
    }
}
