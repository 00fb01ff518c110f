// Stand-in for the mobileanjian root script engine's root-request callback, not rebuilt.
package com.zalrezo.mobileanjian.ipc.interfaces;

/**
 * 申请 root 的结果，在主线程回调
 */
public interface OnRootApplyCallback {
    /** 已获得 root */
    void onObtained();

    /** 被拒绝或设备没有 root */
    void onRefused();
}
