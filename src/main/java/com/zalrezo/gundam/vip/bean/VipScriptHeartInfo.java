package com.zalrezo.gundam.vip.bean;

/**
 * 脚本心跳返回
 */
public class VipScriptHeartInfo {
    /** 状态：3 重新获取权限，6 禁止运行 */
    public int Status;
    public String Msg;
    public int BtnType;
    public boolean IsShowMsg;
}
