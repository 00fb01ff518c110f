package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalrezo.gundam.view.dialog.WaitPopView;

/**
 * 管理全局唯一的等待弹窗
 */
public class PopupWindowManager
{
    private static PopupWindowManager instance;

    private WaitPopView mWaitPopView;

    public static synchronized PopupWindowManager getInstance()
    {
        if (instance == null)
        {
            instance = new PopupWindowManager();
        }
        return instance;
    }

    /**
     * 在屏幕中间显示等待弹窗，之前的等待弹窗先关闭。context须是Activity，否则不显示。
     */
    public WaitPopView getWaitPopForCenter(Context context, String msg, WaitPopView.IWaitPopCallBack callBack)
    {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
        {
            return null;
        }
        View parent = ((Activity) context).getWindow().getDecorView();
        mWaitPopView = new WaitPopView(context, msg, callBack);
        mWaitPopView.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return mWaitPopView;
    }

    /**
     * 关闭等待弹窗
     */
    public void dismiss()
    {
        if (mWaitPopView != null)
        {
            if (mWaitPopView.isShowing())
            {
                mWaitPopView.dismissWithoutCallBack();
            }
            mWaitPopView = null;
        }
    }
}
