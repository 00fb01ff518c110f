/*
 * Maps the Chinese names of ad pages and ad kinds to the integer codes that ADManager compares
 * with page and kind. getIntValue gives 0 for a null or unmatched name.
 */
package com.zalrezo.gundam.enums;

/**
 * 广告类型：所在页(首页、发现页)和展示方式(浮层、弹窗)
 */
public enum AdTypeEnum {
    INDEX("首页", 1), FIND("发现页", 2), FLOAT("浮层", 3), POPUP("弹窗", 4);

    private final String name;
    private final int value;

    AdTypeEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 按中文名取值，未知的名称为 0
     */
    public static int getIntValue(String name) {
        for (AdTypeEnum type : values()) {
            if (type.name.equals(name)) {
                return type.value;
            }
        }
        return 0;
    }
}
