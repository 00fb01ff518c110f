/*
 * Holds player UI state shared across screens in one lazily created instance. Screen type, touch
 * flag and played flag are public fields read and written directly. onDestory resets them and
 * drops the instance, so the next getIntance call builds a fresh one.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.manager;

import com.zalrezo.gundam.tools.hszz.view.vedioview.enumtype.ScreenType;

public class CCPlayerManager {
    public ScreenType mScreenType = ScreenType.P_NOMAL_SCREEN;
    private static CCPlayerManager ccPlayerManager;
    public boolean isTouch = false;
    public boolean isPlayed = false;

    /**
     * Callers still holding the old instance see these reset values, while later getIntance calls
     * get a new object.
     */
    public void onDestory() {
        mScreenType = ScreenType.P_NOMAL_SCREEN;
        isTouch = false;
        isPlayed = false;
        ccPlayerManager = null;
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer one from each creating an instance.
     */
    public static CCPlayerManager getIntance() {
        if (ccPlayerManager == null) {
            synchronized (CCPlayerManager.class) {
                if (ccPlayerManager == null) {
                    ccPlayerManager = new CCPlayerManager();
                }
            }
        }
        return ccPlayerManager;
    }
}
