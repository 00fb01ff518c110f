/*
 * Heartbeat request fields. SessionId is captured from the current login when the object is
 * constructed, so a later login change does not update an existing instance.
 */
package com.zalrezo.gundam.vip.bean.request;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;

public class VipScriptHeartRequestInfo extends BaseRequestInfoData {

    public String SessionId = LoginManager.getInstance().getmInfo().getUserSessionId();
    public int StartOrStop;
    public String OnlyId;
    public long ToolId;
}
