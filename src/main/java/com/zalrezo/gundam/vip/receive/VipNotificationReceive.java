/*
 * Toggles a script download when a broadcast arrives whose action is the VipNotificationManager
 * class name. The integer key carried in the intent selects a ScriptDownloadInfo from that manager
 * singleton's infoSparseArray, so the sender must store the entry there under the same key before
 * broadcasting. Connecting or running downloads are paused, and paused, pausing or failed ones are
 * resumed through BaseDownloadOperate. New, waiting, cancelling and finished downloads cause no
 * action.
 */
package com.zalrezo.gundam.vip.receive;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.zalrezo.gundam.vip.manager.VipNotificationManager;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory.State;

public class VipNotificationReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored.
        if (intent.getAction().equals(VipNotificationManager.class.getName())) {
            Log.i(VipNotificationManager.class.getSimpleName(), "onReceive");
            // A missing extra yields the default 0, which the next check treats as no key, so 0
            // cannot serve as a real key.
            int keyId = intent.getIntExtra(ScriptDownloadInfo.class.getName(), 0);
            if (keyId != 0) {
                Log.i(VipNotificationManager.class.getSimpleName(), "keyId:" + keyId);
                // A key with no entry in the sparse array returns null and is skipped.
                ScriptDownloadInfo scriptDownloadInfo = VipNotificationManager
                        .getInstance().infoSparseArray.get(keyId);
                if (scriptDownloadInfo != null) {
                    // States are compared by their int values, not by enum identity.
                    int stateValue = scriptDownloadInfo.getState().getState()
                            .getIntValue();
                    if (stateValue == State.DOWNLOAD_NEW.getIntValue()
                            || stateValue == State.DOWNLOAD_WAIT.getIntValue()) {
                        // task not started yet, nothing to toggle
                    } else if (stateValue == State.DOWNLOAD_CONNECTING
                            .getIntValue()) {
                        // For example, a tap while the task is connecting or downloading pauses
                        // it.
                        BaseDownloadOperate.pauseDownloadTask(context,
                                scriptDownloadInfo);
                    } else if (stateValue == State.DOWNLOADING
                            .getIntValue()) {
                        BaseDownloadOperate.pauseDownloadTask(context,
                                scriptDownloadInfo);
                    } else if (stateValue == State.DOWNLOAD_PAUSED
                            .getIntValue()) {
                        BaseDownloadOperate.continueDownload(context,
                                scriptDownloadInfo);
                    } else if (stateValue == State.DOWNLOAD_PAUSEING
                            .getIntValue()) {
                        BaseDownloadOperate.continueDownload(context,
                                scriptDownloadInfo);
                    } else if (stateValue == State.DOWNLOAD_FAILED
                            .getIntValue()) {
                        // A failed download is retried through the same call that resumes a paused
                        // one.
                        BaseDownloadOperate.continueDownload(context,
                                scriptDownloadInfo);
                    } else if (stateValue == State.DOWNLOAD_CANCELING
                            .getIntValue()) {
                        // being cancelled, leave it alone
                    } else if (stateValue == State.DOWNLOADED.getIntValue()) {
                        // already finished, nothing to do
                    }
                }
            }
        }
    }
}
