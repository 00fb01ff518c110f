/*
 * Contract for an HTTP model that signs the same account out on another device.
 */
package com.zalrezo.gundam.vip.model.inf;

import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 登录互踢model：踢掉在其他设备登录的账号
 */
public interface IOutUserModel extends IHtppModel {
    /**
     * entity is one device from the login result's device list; the result goes to the listener.
     */
    void load(long userId, LoginResultV1Info.DeviceListEntity entity, IUIDataListener iUIDataListener);
}
