// Stand-in for the kaopu download library's state factory (no registry serves that library).
package com.kaopu.download;

import com.kaopu.download.kernel.DownloadState;

import java.util.EnumMap;
import java.util.Map;

/**
 * 下载状态：每个 State 对应一个共用的 DownloadState 对象
 */
public class BaseDownloadStateFactory {

    public enum State {
        DOWNLOAD_NEW(0),
        DOWNLOAD_WAIT(1),
        DOWNLOAD_CONNECTING(2),
        DOWNLOADING(3),
        DOWNLOAD_PAUSED(4),
        DOWNLOAD_PAUSEING(5),
        DOWNLOAD_FAILED(6),
        DOWNLOAD_CANCELING(7),
        DOWNLOADED(8);

        private final int mIntValue;

        State(int intValue) {
            mIntValue = intValue;
        }

        public int getIntValue() {
            return mIntValue;
        }

        public static State valueOf(int intValue) {
            for (State state : values()) {
                if (state.mIntValue == intValue) {
                    return state;
                }
            }
            return DOWNLOAD_NEW;
        }
    }

    private static final Map<State, DownloadState> STATES = new EnumMap<State, DownloadState>(State.class);

    static {
        for (State state : State.values()) {
            STATES.put(state, new DownloadState(state));
        }
    }

    public static DownloadState getDownloadState(State state) {
        return STATES.get(state);
    }
}
