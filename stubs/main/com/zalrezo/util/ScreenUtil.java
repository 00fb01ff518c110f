// Stand-in for the maker's shared util library (com.zalrezo.util), not served by any registry.
package com.zalrezo.util;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getCurrentScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
