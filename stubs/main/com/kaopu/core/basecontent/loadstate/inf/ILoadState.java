// Stand-in for the kaopu core library's load-state interface (no registry serves that library).
package com.kaopu.core.basecontent.loadstate.inf;

/**
 * 加载状态：加载中、成功、失败、无数据
 */
public interface ILoadState {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    void onLoadEmpty();
}
