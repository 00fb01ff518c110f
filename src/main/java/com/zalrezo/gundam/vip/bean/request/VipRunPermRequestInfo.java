/*
 * Extends the heartbeat request with isInternalTool, TopicId and ToolKey, inheriting its session
 * and tool fields.
 */
package com.zalrezo.gundam.vip.bean.request;

public class VipRunPermRequestInfo extends VipScriptHeartRequestInfo {

    public long isInternalTool;
    public long TopicId;
    public String ToolKey;
}
