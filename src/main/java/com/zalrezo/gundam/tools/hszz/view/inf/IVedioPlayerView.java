package com.zalrezo.gundam.tools.hszz.view.inf;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.tools.hszz.bean.RwGetGameFightDetailWrapper;

/**
 * Callbacks for loading fight detail. Error, success and empty are separate outcomes, and the
 * progress indicator has matching show and hide calls.
 */
public interface IVedioPlayerView {
    /**
     * Description 加载对战信息失败
     * @param error
     */
    void loadGetGameFightDetailError(VolleyError error);
    /**
     * Description 加载对战信息成功
     * @param wrapper
     */
    void loadGetGameFightDetailSuccess(RwGetGameFightDetailWrapper wrapper);
    /**
     * Description 加载对战信息为空
     */
    void loadGetGameFightDetailEmpty();
    /**
     * Description 显示加载进度条
     */
    void showLoadGetGameFightDetailProgress();
    /**
     * Description 隐藏加载进度条
     */
    void hideLoadGetGameFightDetailProgress();
    /**
     * Description 显示UserCard布局
     */
    void showUserCardInfoLayout();
}
