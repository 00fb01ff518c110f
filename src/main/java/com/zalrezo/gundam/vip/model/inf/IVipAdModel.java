/*
 * Ad actions for the VIP area: download an ad's package, open its URL through outsideTheChain or
 * insideTheChain, or turn an entry into ScriptDownloadInfo.
 */
package com.zalrezo.gundam.vip.model.inf;

import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

/**
 * 广告跳转model
 */
public interface IVipAdModel {
    void donwload(VipAdResultInfo.AdInfoEntity entity);

    void outsideTheChain(String url);

    void insideTheChain(String url);

    ScriptDownloadInfo createScriptDownloadInfo(VipAdResultInfo.AdInfoEntity downInfo);
}
