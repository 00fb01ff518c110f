/*
 * Contract for the script heartbeat: start, pause, resume and stop a repeating HTTP call, compare
 * new status with the last one, and retry failures through reLoad.
 */
package com.zalrezo.gundam.vip.model.inf;

import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 脚本心跳model
 */
public interface IVipSciptHeartbeatModel extends IHtppModel {
    /** 心跳成功，interval秒后发下一次 */
    void loadSuccess(int interval);

    void startHear();

    void stopHear();

    void pauseHear();

    void resumeHear(int interval);

    /** 状态是否有变化 */
    boolean isUpdateStatue(Object newInfo);

    boolean isHeartFlag();

    /** 失败后换域名重发；三轮都失败时返回false */
    boolean reLoad(int heartbeat, IUIDataListener mListener);
}
