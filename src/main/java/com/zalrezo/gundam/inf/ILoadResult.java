/*
 * Callbacks a list footer receives when a page load ends.
 */
package com.zalrezo.gundam.inf;

/**
 * 列表加载结果(列表底部的状态)
 */
public interface ILoadResult {

    void onLoadSuccess();

    // 已是最后一页
    void onLoadComplete();

    void onLoadEmpty();

    void onLoadFailed();
}
