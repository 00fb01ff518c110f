/*
 * Serializable type with no fields beyond a fixed serialVersionUID.
 */
package com.zalrezo.gundam.coc.model;

import java.io.Serializable;

/**
 * 工具的功能插件(预设 FunctionList 的一项)；随预设一起缓存，没有地方读取它的内容
 */
public class CocPlugInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
