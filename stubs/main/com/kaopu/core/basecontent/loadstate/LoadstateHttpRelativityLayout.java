// Stand-in for the kaopu core library's RelativeLayout with loading/failed/empty states (no registry serves that library).
package com.kaopu.core.basecontent.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kaopu.core.basecontent.base.BaseRelativeLayout;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

/**
 * 带加载状态的布局：内容(mContentView)、加载中、加载失败、无数据四种视图只显示一个。
 * 状态视图由子类的 getLoadingView/getLoadFailedView/getEmptyView 创建（各取一次后缓存），
 * 还没有父布局时加到内容视图所在的布局里，布局参数与内容视图相同。
 * firstdata 只加载一次，失败或无数据后可以再次加载。
 */
public abstract class LoadstateHttpRelativityLayout extends BaseRelativeLayout implements ILoadState, ILazyLoad {

    protected View mContentView;

    private View mLoadingView;
    private View mFailedView;
    private View mEmptyView;

    /**
     * 已开始加载或已加载成功
     */
    private boolean mIsLoaded;

    public LoadstateHttpRelativityLayout(Context context) {
        super(context);
        mContentView = getContentView();
    }

    public LoadstateHttpRelativityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentView = getContentView();
    }

    public abstract View getLoadingView();

    public abstract View getLoadFailedView();

    public abstract View getEmptyView();

    public abstract void invalidateViews();

    public abstract View getContentView();

    public abstract void loadData(int page);

    @Override
    public boolean firstdata() {
        if (mIsLoaded) {
            return false;
        }
        mIsLoaded = true;
        onLoadStart();
        loadData();
        return true;
    }

    @Override
    public void onLoadStart() {
        if (mLoadingView == null) {
            mLoadingView = attach(getLoadingView());
        }
        show(mLoadingView);
    }

    @Override
    public void onLoadSuccess() {
        mIsLoaded = true;
        show(contentView());
    }

    @Override
    public void onLoadFailed() {
        mIsLoaded = false;
        if (mFailedView == null) {
            mFailedView = attach(getLoadFailedView());
        }
        show(mFailedView);
    }

    @Override
    public void onLoadEmpty() {
        mIsLoaded = false;
        if (mEmptyView == null) {
            mEmptyView = attach(getEmptyView());
        }
        show(mEmptyView);
    }

    private View contentView() {
        if (mContentView == null) {
            mContentView = getContentView();
        }
        return mContentView;
    }

    /**
     * 状态视图还没有父布局时，加到内容视图所在的布局（没有内容视图时加到本布局）
     */
    private View attach(View stateView) {
        if (stateView == null || stateView.getParent() != null) {
            return stateView;
        }
        View content = contentView();
        ViewGroup parent = this;
        ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (content != null && content.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) content.getParent();
            if (content.getLayoutParams() != null) {
                params = content.getLayoutParams();
            }
        }
        parent.addView(stateView, params);
        return stateView;
    }

    /**
     * 只显示 target，其余三个隐藏；没有这个状态视图时显示内容
     */
    private void show(View target) {
        if (target == null) {
            target = contentView();
        }
        View[] views = {contentView(), mLoadingView, mFailedView, mEmptyView};
        for (View v : views) {
            if (v != null) {
                v.setVisibility(v == target ? View.VISIBLE : View.GONE);
            }
        }
        invalidateViews();
    }
}
