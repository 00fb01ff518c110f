// Stand-in for the maker's shared util library (com.zalrezo.util), not served by any registry.
package com.zalrezo.util;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 比例转百分比字符串，最多两位小数，如 0.375 为 "37.5%"
     */
    public static String getMemoryPercentString(double ratio) {
        return new DecimalFormat("0.##%").format(ratio);
    }
}
