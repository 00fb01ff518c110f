/*
 * Requests the details of one game fight with a GET built from the request bean's query string,
 * and parses the reply into ResultWrapper<RwGetGameFightDetailWrapper>. Unlike the list models, it
 * keeps no paging state and no helper between calls.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwGetGameFightDetailWrapper;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwGetGameFightDetailRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.IVedioPlayerModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 对局详情(GetGameFightDetail)
 */
public class VedioPlayerModel implements IVedioPlayerModel {
    /**
     * One parser instance, handed to every helper this model creates.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwGetGameFightDetailWrapper>>() {
            });
        }
    };

    @Override
    public void getGameFightDetailData(RwGetGameFightDetailRequestInfo requestData, IUIDataListener listener) {
        try {
            // 每次请求的监听可能不同(重试时新建)，所以每次新建 helper
            ActivityHttpHelper helper = new ActivityHttpHelper(listener, mJson);
            helper.sendGetRequest(this, HttpConstants.GETGAMEFIGHTDETAIL + requestData.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors while building or sending are printed only, not rethrown.
            e.printStackTrace();
        }
    }
}
