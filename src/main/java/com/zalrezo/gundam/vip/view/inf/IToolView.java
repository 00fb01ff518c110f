/*
 * Callbacks for an internal tool's run-permission screen: block, kicked out, toast, ad, and trial
 * or full opening.
 */
package com.zalrezo.gundam.vip.view.inf;

import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

/**
 * 内部工具的运行权限界面
 */
public interface IToolView {
    void banScript(String msg, String btn);

    void kickedOut(String msg);

    void showToast(String msg);

    void vipAd(VipAdResultInfo info);

    /** 试用打开 */
    void tryScript();

    /** 正式打开 */
    void runScript();
}
