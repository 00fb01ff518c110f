/*
 * The three screen layouts a player view can switch between.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.enumtype;

/**
 * Description 切换屏幕类型
 */
public enum ScreenType {
    P_NOMAL_SCREEN, P_FULL_SCREEN, H_SCREEN
}
