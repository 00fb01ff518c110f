// Stand-in for the kaopu core library's http result listener (no registry serves that library).
package com.kaopu.core.basecontent.http.inf;

import com.android.volley.VolleyError;

/**
 * 网络请求结果回调
 */
public interface IUIDataListener {
    /**
     * 请求成功，data 为 IAnalysisJson.getData 解析后的结果
     */
    void uiDataSuccess(Object data);

    /**
     * 请求失败
     */
    void uiDataError(VolleyError error);
}
