/*
 * Request for the MutualKick call. Both fields default to the current login's session and user id,
 * read once when the object is constructed, and OutUserModel.load overwrites both with the chosen
 * device's values.
 */
package com.zalrezo.gundam.vip.bean.request;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseLoginRequestInfo;

public class MutualKickRequestInfo extends BaseLoginRequestInfo {
    public String SessionId = LoginManager.getInstance().getmInfo().getUserSessionId();
    private long UserID = LoginManager.getInstance().getmInfo().getUserID();

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

}
