/*
 * Lazily created singleton around MqAgent's root check and root request. open is synchronized so
 * concurrent callers share one instance, while ismRooted is static and needs no instance.
 */
package com.zalrezo.gundam.coc.uitl;

import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRootApplyCallback;

/**
 * ROOT权限：是否已获得，通过脚本引擎申请
 */
public class CocRootShell {

    private static CocRootShell instance;

    public static synchronized CocRootShell open() {
        if (instance == null) {
            instance = new CocRootShell();
        }
        return instance;
    }

    private CocRootShell() {
    }

    /**
     * 脚本引擎是否已获得ROOT
     */
    public static boolean ismRooted() {
        return MqAgent.getInstance().isRooted();
    }

    /**
     * 申请ROOT，结果在主线程回调
     */
    public void applyRoot(OnRootApplyCallback callback) {
        MqAgent.getInstance().applyRoot(callback);
    }
}
