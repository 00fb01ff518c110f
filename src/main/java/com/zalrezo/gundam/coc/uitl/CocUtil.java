/*
 * Static helpers. saveClass and jsonToClass pair up to store an object under a key in a named
 * private SharedPreferences file and to read it back through SharepreferenceUtils. isEmulator1
 * decides whether the device is an emulator from build properties and, failing those, the network
 * operator name.
 */
package com.zalrezo.gundam.coc.uitl;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zalrezo.gundam.utils.SharepreferenceUtils;

/**
 * 工具相关：对象缓存、模拟器判断
 */
public class CocUtil {

    /**
     * 对象序列化后存到 SharedPreferences 文件 file 的 key 下
     */
    public static void saveClass(Context context, String file, String key, Object object) {
        SharepreferenceUtils.saveClass(context, file, key, object);
    }

    /**
     * 读回 saveClass 保存的对象，没有时为 null
     */
    public static Object jsonToClass(Context context, String file, String key) throws Exception {
        // A missing key and an empty stored string both become "" and return null before any
        // parsing.
        String value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
        if (value.length() == 0) {
            return null;
        }
        return SharepreferenceUtils.jsonToClass(value);
    }

    /**
     * 是否运行在模拟器上
     */
    public static boolean isEmulator1(Context context) {
        // String.valueOf turns a null Build field into "null", so the string checks below never
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        // Any one match is enough. Examples: hardware "goldfish" or "ranchu", or a product
        // starting with "sdk".
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || String.valueOf(Build.PRODUCT).startsWith("sdk")) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Last check: an operator name of "android", in any case, counts as an emulator. A missing
        // telephony service gives false.
        return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
    }
}
