package com.zalrezo.gundam.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.coc.uitl.CocUtil;
import com.zalrezo.gundam.model.ResultForListWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题(门)列表: 推送告知新的话题版本时, 版本比本地新就重新获取话题列表并保存到本地
 */
public class TopicManager implements IUIDataListener, IAnalysisJson {

    public static final String TOPIC_FILE = "topic_share_file";
    public static final String TOPIC_LIST_KEY = "topic_list_key";
    public static final String TOPIC_VERSION_KEY = "topic_version_key";

    private static TopicManager manager;

    private Context mContext;
    /** 正在获取的版本 */
    private int mLoadingVersion;

    private TopicManager() {
    }

    public static TopicManager getInstance() {
        if (manager == null) {
            manager = new TopicManager();
        }
        return manager;
    }

    /**
     * 本地保存的话题版本, 没有时为 0
     */
    public int getTopicVersion() {
        try {
            return Integer.parseInt(SharepreferenceUtils.getSharedPreferencesToString(TOPIC_VERSION_KEY, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void updateTopicForVersion(Context context, int version) {
        if (version <= getTopicVersion() || version == mLoadingVersion) {
            return;
        }
        mContext = context.getApplicationContext();
        mLoadingVersion = version;
        try {
            ActivityHttpHelper helper = new ActivityHttpHelper(this, this);
            String url = "http://app.service.example/api/GetTopicList?" + new BaseRequestInfoData().toPrames();
            helper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingVersion = 0;
        }
    }

    @Override
    public Object getData(String content) {
        return HttpUtil.dataSwitch(content, new TypeToken<ResultForListWrapper<TopicInfo>>() {
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void uiDataSuccess(Object object) {
        ResultForListWrapper<TopicInfo> result = (ResultForListWrapper<TopicInfo>) object;
        if (result != null && result.getCode() == 1 && result.getData() != null) {
            ArrayList<TopicInfo> topics = new ArrayList<TopicInfo>(result.getData());
            long now = System.currentTimeMillis();
            for (TopicInfo info : topics) {
                info.setTime(now);
            }
            CocUtil.saveClass(mContext, TOPIC_FILE, TOPIC_LIST_KEY, topics);
            SharepreferenceUtils.setSharedPreferencesToString(TOPIC_VERSION_KEY, String.valueOf(mLoadingVersion));
        }
        mLoadingVersion = 0;
    }

    @Override
    public void uiDataError(VolleyError error) {
        error.printStackTrace();
        mLoadingVersion = 0;
    }
}
