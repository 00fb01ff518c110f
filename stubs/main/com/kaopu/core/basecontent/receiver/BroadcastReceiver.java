// Stand-in for the kaopu core library's self-registering BroadcastReceiver (no registry serves that library).
package com.kaopu.core.basecontent.receiver;

import android.content.Context;
import android.content.IntentFilter;

/**
 * 自己记住注册时的 Context，可以无参注销；重复注册先注销旧的，重复注销不报错
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {

    private Context mRegisteredContext;

    public void registerReceiver(Context context, IntentFilter filter) {
        unregisterReceiver();
        context.registerReceiver(this, filter);
        mRegisteredContext = context;
    }

    public void unregisterReceiver() {
        if (mRegisteredContext == null) {
            return;
        }
        try {
            mRegisteredContext.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // 已被系统注销
        }
        mRegisteredContext = null;
    }
}
