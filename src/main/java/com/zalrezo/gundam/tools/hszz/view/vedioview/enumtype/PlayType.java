package com.zalrezo.gundam.tools.hszz.view.vedioview.enumtype;

/**
 * Playback states: playing, buffering and paused.
 */
public enum PlayType {
    /**
     * Description 播放
     */
    PLAYING,
    /**
     * Description 缓冲
     */
    BUFFERED,
    /**
     * Description 暂停
     */
    PAUSE;
}
