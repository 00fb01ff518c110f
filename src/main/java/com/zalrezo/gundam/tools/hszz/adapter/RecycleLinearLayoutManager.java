/*
 * A LinearLayoutManager subclass that adds no behavior; its single constructor keeps the default
 * vertical orientation.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 卡组大全顶部菜单条的布局管理器
 */
public class RecycleLinearLayoutManager extends LinearLayoutManager {

    public RecycleLinearLayoutManager(Context context) {
        super(context);
    }
}
