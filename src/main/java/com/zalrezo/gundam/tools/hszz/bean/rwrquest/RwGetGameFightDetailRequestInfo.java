/*
 * Unpaged request holding one fight id, set once in the constructor, with no getter.
 */
package com.zalrezo.gundam.tools.hszz.bean.rwrquest;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 对局详情请求：对战 id
 */
public class RwGetGameFightDetailRequestInfo extends BaseRequestInfo {
    private long GameFightID;

    public RwGetGameFightDetailRequestInfo(long gameFightID) {
        GameFightID = gameFightID;
    }
}
