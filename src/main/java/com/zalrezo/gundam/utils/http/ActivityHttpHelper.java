/*
 * Sends GET requests through one Volley queue shared by all instances, with caching off and no
 * retries. Each instance binds one IUIDataListener and an optional IAnalysisJson, and every
 * request it sends reports back to them. URLs are first rewritten by HttpUtil.toServer; when that
 * changes the URL, the original host travels in an X-Original-Host header. A separate signing
 * helper hashes the query string together with a fresh random number kept in the public R field.
 */
package com.zalrezo.gundam.utils.http;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * GET 请求：Volley 在工作线程取回文本并用 IAnalysisJson.getData 解析，
 * 结果在主线程交给 IUIDataListener.uiDataSuccess，失败交给 uiDataError
 */
public class ActivityHttpHelper {

    private static RequestQueue sQueue;
    // sQueue 所属的 Application(测试里每次会重建)
    private static Object sQueueOwner;

    private static final Random RANDOM = new Random();

    private IUIDataListener mListener;
    private IAnalysisJson mAnalysisJson;

    /**
     * 签名用的随机数：每次 getAllMsgSigner 重新生成，地址里以 &R= 带上
     */
    public String R;

    public ActivityHttpHelper(IUIDataListener listener) {
        this(listener, null);
    }

    public ActivityHttpHelper(IUIDataListener listener, IAnalysisJson analysisJson) {
        mListener = listener;
        mAnalysisJson = analysisJson;
        R = newNonce();
    }

    private static synchronized RequestQueue getQueue() {
        BaseApplication app = BaseApplication.getInstance();
        // The queue is rebuilt when the application instance differs from the one it was made for;
        // the old queue is stopped first so its dispatcher threads end.
        if (sQueue == null || sQueueOwner != app) {
            if (sQueue != null) {
                sQueue.stop();
            }
            // 不用磁盘缓存：每次都向服务器请求
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            // The queue only dispatches requests after start().
            sQueue.start();
            sQueueOwner = app;
        }
        return sQueue;
    }

    /**
     * 停止网络队列(退出程序时)
     */
    public static synchronized void stopQueue() {
        if (sQueue != null) {
            sQueue.stop();
            // Clearing both fields lets the next getQueue call build and start a fresh queue.
            sQueue = null;
            sQueueOwner = null;
        }
    }

    /**
     * 发送 GET 请求，tag 用于 stopRequest，timeOut 毫秒(不重试)
     */
    public void sendGetRequest(Object tag, String url, int timeOut) {
        GetRequest request = new GetRequest(HttpUtil.toServer(url));
        // 指向替身服务器时带上原来的主机名(心跳按主机名区分检测服务器)
        if (!request.getUrl().equals(url)) {
            request.originalHost = Uri.parse(url).getHost();
        }
        request.setTag(tag);
        request.setShouldCache(false);
        // Zero retries with a backoff multiplier of 1 give a single attempt bounded by timeOut
        // milliseconds.
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, 1f));
        getQueue().add(request);
    }

    /**
     * 取消 tag 的所有请求(取消后不再回调)
     */
    public void stopRequest(Object tag) {
        if (tag != null) {
            // A null tag is skipped because Volley's cancelAll rejects a null tag.
            getQueue().cancelAll(tag);
        }
    }

    /**
     * 消息签名：MD5(地址 "?" 后的参数 + R) 的小写十六进制；R 每次重新生成
     */
    public String getAllMsgSigner(String msg) {
        // R is replaced before hashing, so the caller must read R after this call and send that
        // value with the returned signature.
        R = newNonce();
        int index = msg.indexOf('?');
        // Only the text after the first '?' is signed, and a string without '?' is signed whole;
        // for example "a?x=1" with R 123456789 hashes "x=1123456789".
        String params = index >= 0 ? msg.substring(index + 1) : msg;
        return MD5Util.MD5(params + R);
    }

    private static String newNonce() {
        // Values span 100000000 to 999999999, so R always has nine digits.
        return String.valueOf(100000000 + RANDOM.nextInt(900000000));
    }

    private class GetRequest extends Request<Object> {

        // 指向替身服务器时原来的主机名
        String originalHost;

        GetRequest(String url) {
            super(Method.GET, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mListener != null) {
                        mListener.uiDataError(error);
                    }
                }
            });
        }

        // 替身服务器按 X-Original-Host 区分原来的主机(例如心跳的各个检测服务器)
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<String, String>();
            if (originalHost != null) {
                // The header map is built fresh on each call; without a replaced host it is empty.
                headers.put("X-Original-Host", originalHost);
            }
            return headers;
        }

        // 工作线程：解码文本并解析
        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                String content = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // Without an IAnalysisJson the decoded string itself is delivered. Any exception
                // from the parser becomes a ParseError, which reaches uiDataError.
                Object data = mAnalysisJson != null ? mAnalysisJson.getData(content) : content;
                // A null cache entry means nothing is cached, in line with setShouldCache(false).
                return Response.success(data, null);
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        // 主线程
        @Override
        protected void deliverResponse(Object response) {
            if (mListener != null) {
                mListener.uiDataSuccess(response);
            }
        }
    }
}
