/*
 * Response data of a login call: a return type flag, the logged-in user's info, and the session
 * ids of online devices.
 */
package com.zalrezo.gundam.vip.bean;

import com.zalrezo.gundam.model.LoginResultInfo;

import java.util.List;

/**
 * LoginV1 / MutualKick 的返回数据
 */
public class LoginResultV1Info {

    /**
     * 1：账号已在其他设备登录（互踢），此时 DeviceList 为在线的设备
     */
    public int ReturnType;

    public LoginResultInfo UserInfo;

    public List<DeviceListEntity> DeviceList;

    public static class DeviceListEntity {
        public String SessionId;
    }
}
