/*
 * Groups the six MediaPlayer callback interfaces into one abstract base, so a single subclass
 * instance can be registered as every listener on a player; subclasses must implement all six
 * callbacks.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.inf;

import android.media.MediaPlayer;

/**
 * mediaplayer inf
 */
public abstract class CCPlayerInf implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener {
    public abstract void onVideoSizeChanged(MediaPlayer mp, int width, int height);

    public abstract void onPrepared(MediaPlayer mp);

    public abstract boolean onInfo(MediaPlayer mp, int what, int extra);

    /**
     * Under MediaPlayer's contract, returning false here makes the player also call onCompletion.
     */
    public abstract boolean onError(MediaPlayer mp, int what, int extra);

    public abstract void onCompletion(MediaPlayer mp);

    public abstract void onBufferingUpdate(MediaPlayer mp, int percent);
}
