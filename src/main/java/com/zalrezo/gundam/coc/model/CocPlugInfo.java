package com.zalrezo.gundam.coc.model;

import java.io.Serializable;

/**
 * 工具的功能插件(预设 FunctionList 的一项)
 */
public class CocPlugInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long PlugID;
    private String PlugName;

    public long getPlugID() {
        return PlugID;
    }

    public String getPlugName() {
        return PlugName;
    }
}
