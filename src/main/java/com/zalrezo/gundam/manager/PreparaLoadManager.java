/*
 * Fetches the preset list from the tool server, keeps it in memory and in the coc_share_prepara
 * store, and announces each finished load with a PreparaLoadEvent on the default EventBus. load()
 * sends the request with this object as both listener and parser. getData turns the reply into a
 * ResultWrapper, uiDataSuccess saves usable data, and uiDataError retries until count runs out.
 * Every finished attempt ends in postLoaded, which hands out mInfo or, when that is empty,
 * whatever was stored earlier, so subscribers can still get a value when the network fails.
 */
package com.zalrezo.gundam.manager;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.coc.uitl.CocUtil;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.prepara.ApkInfo;
import com.zalrezo.gundam.model.prepara.PreparaLoadInfo;
import com.zalrezo.gundam.model.prepara.ToolPreparaInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class PreparaLoadManager implements IUIDataListener, IAnalysisJson {

    private static PreparaLoadManager manager;

    /**
     * Retry budget for load(); it is decremented on each error and never reset, so over the
     * object's life errors 1 to 9 each trigger a retry and the 10th posts the event instead.
     */
    private int count = 10;

    /**
     * The whole check runs under the class lock, so concurrent first calls still create a single
     * instance.
     */
    public static PreparaLoadManager getInstance() {
        synchronized (PreparaLoadManager.class) {
            if (manager == null) {
                manager = new PreparaLoadManager();
            }
        }
        return manager;
    }

    public void load() {
        try {
            ActivityHttpHelper helper = new ActivityHttpHelper(this, this);
            String url = "http://tool.appserver.example/api/GetPreSetList?" + new BaseRequestInfoData().toPrames();
            helper.sendGetRequest(this, url, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object getData(String content) {
        // Every space is stripped before parsing, including spaces inside string values.
        return HttpUtil.dataSwitch(content.replace(" ", ""),
                new TypeToken<ResultWrapper<PreparaLoadInfo>>() {
                });
    }

    @Override
    public void uiDataSuccess(Object object) {
        try {
            ResultWrapper<PreparaLoadInfo> resultInfo = (ResultWrapper<PreparaLoadInfo>) object;
            // Only code 0 with non-null data replaces the stored copy. Other replies, and a failed
            // cast, leave mInfo and the store unchanged, and postLoaded still fires.
            if (resultInfo != null && resultInfo.getCode() == 0) {
                if (resultInfo.getData() != null) {
                    CocUtil.saveClass(BaseApplication.getInstance(), "coc_share_prepara_file", "coc_share_prepara_node"
                            , resultInfo.getData());
                    mInfo = resultInfo.getData();
                }
            }
        } catch (Exception e) {
        }
        postLoaded();
    }

    @Override
    public void uiDataError(VolleyError error) {
        error.printStackTrace();
        count--;
        if (count > 0) {
            Log.i("FFF", "日狗了");
            load();
        } else {
            postLoaded();
        }
    }

    /**
     * 加载结束的事件: 带最新的预设信息(失败时为本地缓存, 都没有时为 null)
     */
    public static class PreparaLoadEvent {
        public final PreparaLoadInfo mInfo;

        public PreparaLoadEvent(PreparaLoadInfo info) {
            mInfo = info;
        }
    }

    /**
     * If reading the store throws, the event is posted with null, so subscribers are never left
     * without an event.
     */
    private void postLoaded() {
        PreparaLoadInfo info = null;
        try {
            info = getPreparaLoadInfo();
        } catch (Exception e) {
        }
        EventBus.getDefault().post(new PreparaLoadEvent(info));
    }

    private PreparaLoadInfo mInfo;

    /**
     * Lazy fallback that reads the stored copy only while mInfo is still null and then keeps it in
     * memory.
     */
    private PreparaLoadInfo getPreparaLoadInfo() throws Exception {
        if (mInfo == null) {
            mInfo = (PreparaLoadInfo) CocUtil.jsonToClass(BaseApplication.getInstance(), "coc_share_prepara_file", "coc_share_prepara_node");
        }
        return mInfo;
    }

    /**
     * These accessors rethrow read failures, and throw NullPointerException when the lookup yields
     * null.
     */
    public ApkInfo getRootInfo() throws Exception {
        return getPreparaLoadInfo().getRootInfo();
    }

    public ToolPreparaInfo getCocPrepara() throws Exception {
        return getPreparaLoadInfo().getRdata().getCOC();
    }

    public ToolPreparaInfo getHszzPrepara() throws Exception {
        return getPreparaLoadInfo().getRdata().getHszz();
    }
}
