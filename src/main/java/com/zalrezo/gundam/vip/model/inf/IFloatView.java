/*
 * Callbacks through which a script's float window is told to block the script, show VIP or error
 * text, show an ad, or run it.
 */
package com.zalrezo.gundam.vip.model.inf;

import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

/**
 * 脚本悬浮窗
 */
public interface IFloatView {
    /** 禁止运行，btn为按钮文字（开通VIP/续费VIP） */
    void banScript(String msg, String btn);

    /** 运行前的VIP提示 */
    void showVip(String msg, String btn);

    void loaderror(String msg);

    void kickedOut(String msg);

    void showToast(String msg);

    void vipAd(VipAdResultInfo info);

    void runScript();
}
