/*
 * Single callback asking a list to scroll smoothly back to its top.
 */
package com.zalrezo.gundam.inf;

/**
 * 双击底部标签时回到列表顶部
 */
public interface SmoothToIndexCallBack {

    void smoothScrollToIndex();
}
