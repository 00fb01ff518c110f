// Stand-in for the kaopu download library's state object (no registry serves that library).
package com.kaopu.download.kernel;

import com.kaopu.download.BaseDownloadStateFactory.State;

/**
 * 下载任务当前所处的状态
 */
public class DownloadState {

    private final State mState;

    public DownloadState(State state) {
        mState = state;
    }

    public State getState() {
        return mState;
    }
}
