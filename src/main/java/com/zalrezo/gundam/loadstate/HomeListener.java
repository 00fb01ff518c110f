/*
 * Turns the system close-dialogs broadcast into home-press and recents-press callbacks. Setting a
 * listener creates the receiver and registers it. startWatch and stopWatch then register and
 * unregister it, and mIsWatching keeps each of those to one effective call.
 */
package com.zalrezo.gundam.loadstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home键监听：系统在按下Home键(reason=homekey)或长按Home/最近任务键(reason=recentapps)时
 * 发出ACTION_CLOSE_SYSTEM_DIALOGS广播。设置监听器后即开始监听，stopWatch()停止。
 */
public class HomeListener
{
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LONG_PRESS = "recentapps";

    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;
    /**
     * Tracks registration so that a repeated stopWatch does not unregister a receiver that is not
     * registered, which Context.unregisterReceiver rejects with an exception.
     */
    private boolean mIsWatching;

    public interface OnHomePressedListener
    {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public HomeListener(Context context)
    {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * 设置监听器并开始监听
     */
    public void setOnHomePressedListener(OnHomePressedListener listener)
    {
        mListener = listener;
        mReceiver = new InnerReceiver();
        startWatch();
    }

    public void startWatch()
    {
        // Does nothing before a listener is set, because only setOnHomePressedListener creates the
        // receiver.
        if (mReceiver != null && !mIsWatching)
        {
            mContext.registerReceiver(mReceiver, mFilter);
            mIsWatching = true;
        }
    }

    public void stopWatch()
    {
        if (mReceiver != null && mIsWatching)
        {
            mContext.unregisterReceiver(mReceiver);
            mIsWatching = false;
        }
    }

    private class InnerReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Broadcasts without a reason extra, or received while no listener is set, are
            // ignored; other reasons match neither branch below.
            if (reason == null || mListener == null)
            {
                return;
            }
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason))
            {
                mListener.onHomePressed();
            }
            else if (SYSTEM_DIALOG_REASON_LONG_PRESS.equals(reason))
            {
                mListener.onHomeLongPressed();
            }
        }
    }
}
