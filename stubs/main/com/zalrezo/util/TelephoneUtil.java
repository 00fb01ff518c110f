// Stand-in for the maker's shared util library (com.zalrezo.util), not served by any registry.
package com.zalrezo.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备标识
 */
public class TelephoneUtil {

    /**
     * 设备 IMEI；系统不给（无权限或新系统）时用 ANDROID_ID，再没有时用本机保存的随机标识
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            id = null;
        }
        if (StringUtil.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (StringUtil.isEmpty(id)) {
            id = SharepreferenceUtil.getSharePreString(context, "telephone_util", "device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 15);
                SharepreferenceUtil.putSharePreStr(context, "telephone_util", "device_id", id);
            }
        }
        return id;
    }
}
