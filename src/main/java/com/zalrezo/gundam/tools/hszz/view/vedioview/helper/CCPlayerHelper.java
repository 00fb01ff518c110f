/*
 * Turns DWMediaPlayer listener callbacks into RWPlayerVideoViewInf UI calls. Registration happens
 * in two steps: initCCPlyaerInf at player creation resets the player and adds the error, size and
 * info listeners. initAfterCCPlayerInf, once a surface exists, sets the music stream and adds the
 * buffering, prepared and completion listeners. Call setVideoViewInf before any listener can fire,
 * because every callback uses videoViewInf. A single anonymous CCPlayerInf serves all six
 * listeners, and onPrepared also sets the flags on the shared CCPlayerManager.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.helper;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.zalrezo.gundam.tools.hszz.view.vedioview.inf.CCPlayerInf;
import com.zalrezo.gundam.tools.hszz.view.vedioview.inf.RWPlayerVideoViewInf;
import com.zalrezo.gundam.tools.hszz.view.vedioview.manager.CCPlayerManager;

public class CCPlayerHelper {
    /**
     * This is the target of every callback and stays null until setVideoViewInf is called.
     */
    private RWPlayerVideoViewInf videoViewInf;

    public void setVideoViewInf(RWPlayerVideoViewInf videoViewInf) {
        this.videoViewInf = videoViewInf;
    }

    /**
     * 初始化CCPlayerInf
     * @param player
     */
    public void initCCPlyaerInf(DWMediaPlayer player) {
        // Returns the player to the idle state before the listeners are attached.
        player.reset();
        player.setOnErrorListener(ccPlayerInf);
        player.setOnVideoSizeChangedListener(ccPlayerInf);
        player.setOnInfoListener(ccPlayerInf);
    }

    /**
     * Surface初始化CCPlayerInf
     * @param player
     */
    public void initAfterCCPlayerInf(DWMediaPlayer player) {
        // The audio stream type has to be set before the player is prepared. The surface callback
        // prepares after this call.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnBufferingUpdateListener(ccPlayerInf);
        player.setOnPreparedListener(ccPlayerInf);
        player.setOnCompletionListener(ccPlayerInf);
    }

    private CCPlayerInf ccPlayerInf = new CCPlayerInf() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Log.i(CCPlayerHelper.class.getSimpleName(), "percent:" + percent);
            // Percent is only logged. The surface is revealed only while the player is actually
            // playing.
            if (mp.isPlaying()) {
                videoViewInf.showSurfaceViewLayout();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.i(CCPlayerHelper.class.getSimpleName(), "what:" + what + ",extra:" + extra);
            // Returning false makes MediaPlayer call the completion listener next, so an error
            // ends in pauseVedio showing the play icon.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.i(CCPlayerHelper.class.getSimpleName(), "what:" + what + ",extra:" + extra);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.i(CCPlayerHelper.class.getSimpleName(), "what:" + what + ",extra:" + extra);
                    // The spinner appears only if buffering starts during playback.
                    if (mp.isPlaying()) {
                        videoViewInf.showProgress();
                    }
                    break;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.i(CCPlayerHelper.class.getSimpleName(), "what:" + what + ",extra:" + extra);
                    // The end of buffering always hides the spinner and reveals the surface,
                    // whether or not the player is playing.
                    videoViewInf.hideProgress();
                    videoViewInf.showSurfaceViewLayout();
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.i(CCPlayerHelper.class.getSimpleName(), "mmmmm");
            videoViewInf.hideProgress();
            // The view reads isPlayed before pausing on a network change.
            CCPlayerManager.getIntance().isTouch = true;
            CCPlayerManager.getIntance().isPlayed = true;
            videoViewInf.showPauseVedioView();
            // Playback starts and then seeks to the saved position. The first time this is 0, so
            // play begins at the start. After the surface is recreated with, say, 42000 saved,
            // playback resumes there.
            mp.start();
            mp.seekTo(videoViewInf.getPosition());
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.i(CCPlayerHelper.class.getSimpleName(), "width:" + width + ",height:" + height);
            // MediaPlayer reports 0 while the size is unknown, so such calls leave the layout
            // unchanged.
            if (width > 0 && height > 0) {
                videoViewInf.setSurfaceViewLayout();

            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.i(CCPlayerHelper.class.getSimpleName(), "onCompletion");
            // Only the icon changes. The player is not restarted.
            videoViewInf.pauseVedio();
        }
    };
}
