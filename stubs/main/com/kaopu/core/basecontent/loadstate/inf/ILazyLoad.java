// Stand-in for the kaopu core library's lazy-load interface (no registry serves that library).
package com.kaopu.core.basecontent.loadstate.inf;

/**
 * 延迟加载：页面第一次显示时才加载数据
 */
public interface ILazyLoad {
    /**
     * 第一次加载；已加载过（或正在加载）时不再加载，返回 false
     */
    boolean firstdata();

    /**
     * 加载数据
     */
    void loadData();
}
