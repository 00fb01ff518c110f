/*
 * Contract for fetching the detail of one fight: the request object carries the fight id, and the
 * result or the error reaches the listener.
 */
package com.zalrezo.gundam.tools.hszz.model.inf;

import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwGetGameFightDetailRequestInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface IVedioPlayerModel {
    void getGameFightDetailData(RwGetGameFightDetailRequestInfo requestData, IUIDataListener listener);
}
