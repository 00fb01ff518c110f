/*
 * Holds the list of host names used for heartbeat checks.
 */
package com.zalrezo.gundam.vip.bean;

import java.util.List;

/**
 * 心跳域名配置（appconfig.txt）
 */
public class VipHeartdomainInfo {
    public List<String> checkhost;
}
