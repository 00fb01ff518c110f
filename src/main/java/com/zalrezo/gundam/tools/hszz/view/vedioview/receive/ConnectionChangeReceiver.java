/*
 * Relays each received broadcast onto the default EventBus as a NetChangeEvent without reading the
 * intent, leaving subscribers to decide what changed.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.receive;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.tools.hszz.view.vedioview.event.Event;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import de.greenrobot.event.EventBus;

/**
 * Description：监听网络改变的广播
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new Event.NetChangeEvent());
    }
}
