// Stand-in for the kaopu core library's screen helper (no registry serves that library).
package com.kaopu.core.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 当前屏幕宽度(px)
     */
    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
