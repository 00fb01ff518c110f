/*
 * Keeps at most one script floating window on screen, through a lazily created singleton.
 * showFloatView keeps the current window if it already belongs to the same script; otherwise it
 * removes the current window, adds a new VipFloatView to the WindowManager and has its presenter
 * fetch run permissions. removeFloatView tears the window down and clears the stored script id, so
 * isEmpty becomes true.
 */
package com.zalrezo.gundam.vip.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.vip.presenter.VipFloatViewPresenter;
import com.zalrezo.gundam.vip.view.ui.VipFloatView;

/**
 * 脚本运行悬浮窗：同一时间只有一个，显示时取运行权限
 */
public class VipFloatViewManager {

    private static VipFloatViewManager instance;

    private VipFloatView mFloatView;
    private String mOnlyId;
    private WindowManager mWindowManager;

    public static synchronized VipFloatViewManager getInstance() {
        if (instance == null) {
            instance = new VipFloatViewManager();
        }
        return instance;
    }

    private VipFloatViewManager() {
    }

    /**
     * 没有显示悬浮窗
     */
    public boolean isEmpty() {
        return mFloatView == null;
    }

    /**
     * 为脚本显示悬浮窗（已为同一个脚本显示时不变），并取它的运行权限
     */
    public void showFloatView(Context context, TwitterInfo info) {
        // A matching script id keeps the current window and skips another permission request.
        if (mFloatView != null && String.valueOf(info.getOnlyID()).equals(mOnlyId)) {
            return;
        }
        // Removing the old window first ensures that only one window exists at a time.
        removeFloatView();
        ScriptManager.getInstance().setScriptInfo(info);
        // The application context is used so that the window isn't tied to the calling activity's
        // lifetime.
        Context appContext = context.getApplicationContext();
        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        mFloatView = new VipFloatView(appContext, info);
        mOnlyId = info.getOnlyID();
        // This is a TYPE_PHONE overlay that doesn't take focus, so key input still goes to the app
        // below. It is placed at the top-left, 200 px down.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = 200;
        mWindowManager.addView(mFloatView, params);

        // The presenter gets the script's ids and starts the permission request only after the
        // window has been added.
        VipFloatViewPresenter presenter = mFloatView.getPresenter();
        presenter.initData(info.getOnlyID(), info.getScriptID(), info.getTopicID());
        presenter.loadRunpermData();
    }

    /**
     * 关闭悬浮窗，脚本停止
     */
    public void removeFloatView() {
        if (mFloatView != null) {
            // onDestory runs before the view leaves the window. mWindowManager is set whenever
            // mFloatView is, so it is non-null here.
            mFloatView.onDestory();
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
            mOnlyId = null;
        }
    }
}
