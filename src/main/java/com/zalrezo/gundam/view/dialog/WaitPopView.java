/*
 * Modal waiting popup that shows a message and reports through IWaitPopCallBack.onCancel when it
 * closes by any route other than dismissWithoutCallBack. Every dismissal runs the single dismiss
 * listener set in the constructor, and the mCancelByUser flag, true from the start, decides
 * whether that listener calls back.
 */
package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 等待提示弹窗(转圈加文字)。用户按返回键关闭时回调IWaitPopCallBack.onCancel()，
 * 程序调用dismissWithoutCallBack()关闭时不回调。
 */
public class WaitPopView extends PopupWindow
{
    private IWaitPopCallBack mCallBack;
    /**
     * Cleared only by dismissWithoutCallBack, just before it dismisses, and never set back to
     * true, so any later dismissal of the same instance does not call onCancel either.
     */
    private boolean mCancelByUser = true;

    public interface IWaitPopCallBack
    {
        /**
         * 用户取消了等待
         */
        void onCancel();
    }

    public WaitPopView(Context context, String msg, IWaitPopCallBack callBack)
    {
        super(LayoutInflater.from(context).inflate(R.layout.wait_pop_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCallBack = callBack;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.wait_pop_tv)).setText(msg);
        // 有背景时返回键才能关闭弹窗；点击弹窗外不关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                if (mCancelByUser && mCallBack != null)
                {
                    mCallBack.onCancel();
                }
            }
        });
    }

    /**
     * 等待结束，关闭弹窗(不回调onCancel)
     */
    public void dismissWithoutCallBack()
    {
        mCancelByUser = false;
        dismiss();
    }
}
