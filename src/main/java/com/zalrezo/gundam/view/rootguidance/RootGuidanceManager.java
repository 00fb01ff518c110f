/*
 * Lazily created singleton holding one RootGuidanceView. The view is built on the application
 * instance the first time getRootGuidanceVew1 is called and reused afterwards, so adding and
 * removing it always act on the same view.
 */
package com.zalrezo.gundam.view.rootguidance;

import com.zalrezo.gundam.application.BaseApplication;

/**
 * ROOT引导窗口
 */
public class RootGuidanceManager {

    private static RootGuidanceManager instance;

    private RootGuidanceView mRootGuidanceView1;

    public static synchronized RootGuidanceManager getInstance() {
        if (instance == null) {
            instance = new RootGuidanceManager();
        }
        return instance;
    }

    private RootGuidanceManager() {
    }

    /**
     * 没有ROOT时显示的引导窗口
     */
    public RootGuidanceView getRootGuidanceVew1() {
        if (mRootGuidanceView1 == null) {
            mRootGuidanceView1 = new RootGuidanceView(BaseApplication.getInstance());
        }
        return mRootGuidanceView1;
    }
}
