/*
 * Lists the operations a video player view offers its controller: play and pause, the progress
 * indicator, surface layout, the current position, and layouts for no network or mobile network.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.inf;

public interface RWPlayerVideoViewInf {
    void playVedio();

    void pauseVedio();

    void showPauseVedioView();

    void showProgress();

    void hideProgress();

    void showSurfaceViewLayout();

    void setSurfaceViewLayout();

    int getPosition();

    void showNotWorkLayout();

    void showMobileNetWorkLayout();
}
