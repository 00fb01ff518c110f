/*
 * Singleton that fetches one ad per page and kind from the server and shows it as a PopupWindow on
 * the current activity. init() records the page and sends a GET request. On a code-1 reply, onAd
 * builds a right-side window for the float kind or a bottom window for any other kind, records its
 * page, and hands it to the home or discovery listener. The show methods display a stored window
 * only when it matches the last init page and the given activity.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ScreenUtil;

import java.util.List;

/**
 * 广告管理: init(页面, 类型) 向服务器取该页面的广告, 浮层广告显示在右下角, 弹窗广告显示在底部;
 * 取到广告后通过 AdRefreshSuccess 通知首页(AdRefreshSuccess)或发现页(AdRefreshSuccess1)显示
 */
public class ADManager {

    private static final String AD_URL = "https://app.service.example/api/GetAdList?";

    private static ADManager instance;

    public interface AdRefreshSuccess {
        void showNewAd();

        void showBotAd(IndexADpopwinInBottom pwin_Bottom, int page);

        void showRigAd(IndexADpopwinInRight popView, int page);
    }

    /**
     * Listener for the home page; adRefreshSuccess1 serves the discovery page, and onAd picks
     * between them by page code.
     */
    private AdRefreshSuccess adRefreshSuccess;
    private AdRefreshSuccess adRefreshSuccess1;
    /** 最近一次 init 的页面 */
    private int mPage;
    /**
     * Set only by showADPWinRight and showADPWinBottom; until one of them has run, onAd drops
     * every reply.
     */
    private Activity mActivity;
    private IndexADpopwinInRight mRightWin;
    /**
     * -1 means no window has been built yet; it matches no page code, so hidePage leaves such
     * windows alone.
     */
    private int mRightPage = -1;
    private IndexADpopwinInBottom mBottomWin;
    private int mBottomPage = -1;
    private PopupWindow mChildToFatherWin;

    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    /**
     * 获取某页面某类型的广告
     */
    public void init(final int page, final int kind) {
        // Only the latest requested page counts: a window built for an earlier page stays stored,
        // but the show methods skip it.
        mPage = page;
        ActivityHttpHelper helper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object data) {
                ResultWrapper<List<AdResultInfoItem>> result = (ResultWrapper<List<AdResultInfoItem>>) data;
                if (result != null && result.getCode() == 1) {
                    List<AdResultInfoItem> ads = result.getData();
                    // An empty or missing list passes null, which still dismisses and clears the
                    // current window for that kind. Replies with any other code change nothing.
                    onAd(page, kind, ads == null || ads.isEmpty() ? null : ads.get(0));
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String content) {
                return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<List<AdResultInfoItem>>>() {
                });
            }
        });
        // Exceptions while building or sending the request are only printed, and they leave the
        // stored windows unchanged.
        try {
            String url = AD_URL + new BaseRequestInfo().toPrames() + "&page=" + page + "&kind=" + kind;
            helper.sendGetRequest(page + "_" + kind, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 广告返回: 生成新的广告窗口并通知当前页面显示 */
    private void onAd(final int page, final int kind, final AdResultInfoItem item) {
        // Replies that arrive while no activity is set, or while it is finishing, are dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        // A PopupWindow needs a window token, so until the decor view is attached the same call is
        // reposted to its message queue and retried.
        if (decor.getWindowToken() == null) {
            // 页面窗口还没有显示: 显示后再弹出
            decor.post(new Runnable() {
                @Override
                public void run() {
                    onAd(page, kind, item);
                }
            });
            return;
        }
        // Home code 1 selects adRefreshSuccess and discovery code 2 selects adRefreshSuccess1. Any
        // other page still stores the window but notifies no listener.
        AdRefreshSuccess listener = page == AdTypeEnum.getIntValue("首页") ? adRefreshSuccess
                : page == AdTypeEnum.getIntValue("发现页") ? adRefreshSuccess1 : null;
        // Only kind 3 (float) builds the right window; 1, 2, 4 or any other code takes the bottom
        // branch.
        if (kind == AdTypeEnum.getIntValue("浮层")) {
            // The old window is dismissed before its reference is replaced, so it cannot stay on
            // screen unreachable.
            hiddenADPWinRight();
            mRightWin = item == null ? null : new IndexADpopwinInRight(mActivity, item);
            mRightPage = page;
            if (listener != null) {
                listener.showRigAd(mRightWin, page);
            }
        } else {
            hiddenADPWinBottom();
            mBottomWin = item == null ? null : new IndexADpopwinInBottom(mActivity, item);
            mBottomPage = page;
            if (listener != null) {
                listener.showBotAd(mBottomWin, page);
            }
        }
    }

    /** 显示右下角浮层广告(已取到的) */
    public void showADPWinRight(View view, Activity activity) {
        mActivity = activity;
        // Shows only a window fetched for the most recent init page, built for this same activity,
        // and anchored to a view already attached to a window.
        if (mRightWin != null && mRightPage == mPage && builtFor(mRightWin, activity) && view.getWindowToken() != null) {
            // x equals the full screen width, which pushes the popup against the right edge. y is
            // three quarters of the height, computed with integer division first, e.g. 1920 / 4 *
            // 3 = 1440.
            mRightWin.showAtLocation(view, Gravity.NO_GRAVITY,
                    ScreenUtil.getCurrentScreenWidth(BaseApplication.getInstance()),
                    ScreenUtil.getCurrentScreenHeight(BaseApplication.getInstance()) / 4 * 3);
        }
    }

    /** 显示底部弹窗广告(已取到的) */
    public void showADPWinBottom(View view, Activity activity) {
        mActivity = activity;
        if (mBottomWin != null && mBottomPage == mPage && builtFor(mBottomWin, activity) && view.getWindowToken() != null) {
            mBottomWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    // 广告窗口是否为这个页面创建的(页面重建后不用旧的窗口)
    private static boolean builtFor(PopupWindow window, Activity activity) {
        return window.getContentView().getContext() == activity;
    }

    public void hiddenADPWinRight() {
        if (mRightWin != null && mRightWin.isShowing()) {
            mRightWin.dismiss();
        }
    }

    public void hiddenADPWinBottom() {
        if (mBottomWin != null && mBottomWin.isShowing()) {
            mBottomWin.dismiss();
        }
    }

    /**
     * 子转父弹窗: 装有父应用(蜂窝)时居中提示, 点击打开父应用
     */
    public void showChildToFatherPopWin(final Activity activity, final View view) {
        // Reposts itself until the anchor view has a window token, in the same way as onAd.
        if (view.getWindowToken() == null) {
            // 页面窗口还没有显示: 显示后再弹出
            view.post(new Runnable() {
                @Override
                public void run() {
                    showChildToFatherPopWin(activity, view);
                }
            });
            return;
        }
        // A popup already showing is kept; one that was hidden is replaced by a freshly inflated
        // one.
        if (mChildToFatherWin != null && mChildToFatherWin.isShowing()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.child_to_father_popwin, null);
        mChildToFatherWin = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageUtil.openApp(activity, activity.getString(R.string.core_fengwo_package));
                mChildToFatherWin.dismiss();
            }
        });
        mChildToFatherWin.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /** 关闭子转父弹窗 */
    public void dismissChildToFatherPopWin() {
        // Unlike hideChildToFatherPopWin, this also drops the reference.
        if (mChildToFatherWin != null) {
            mChildToFatherWin.dismiss();
            mChildToFatherWin = null;
        }
    }

    /** 暂时隐藏子转父弹窗 */
    public void hideChildToFatherPopWin() {
        if (mChildToFatherWin != null && mChildToFatherWin.isShowing()) {
            mChildToFatherWin.dismiss();
        }
    }

    public AdRefreshSuccess getAdRefreshSuccess() {
        return adRefreshSuccess;
    }

    public void setAdRefreshSuccess(AdRefreshSuccess adRefreshSuccess) {
        this.adRefreshSuccess = adRefreshSuccess;
    }

    /** 移除首页的广告监听, 并收起首页的广告 */
    public void removeAdRefreshSuccess() {
        adRefreshSuccess = null;
        hidePage(AdTypeEnum.getIntValue("首页"));
    }

    public AdRefreshSuccess getAdRefreshSuccess1() {
        return adRefreshSuccess1;
    }

    public void setAdRefreshSuccess1(AdRefreshSuccess adRefreshSuccess1) {
        this.adRefreshSuccess1 = adRefreshSuccess1;
    }

    /** 移除发现页的广告监听, 并收起发现页的广告 */
    public void removeAdRefreshSuccess1() {
        adRefreshSuccess1 = null;
        hidePage(AdTypeEnum.getIntValue("发现页"));
    }

    private void hidePage(int page) {
        // Only windows last built for this page are dismissed; the stored windows remain for a
        // later show call.
        if (mRightPage == page) {
            hiddenADPWinRight();
        }
        if (mBottomPage == page) {
            hiddenADPWinBottom();
        }
    }
}
