package com.zalrezo.gundam.manager;

import android.content.Context;

import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.http.HttpUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 数据埋点: 软件启动/退出(RJQD)、用户登录(YHDL) 上报到统计接口
 */
public class ShuJuMaiDianManager {

    private static final String BASE_URL = "https://app.service.example/api/ShuJuMaiDian?";
    /** 软件启动 */
    private static final int RJQD_START = 1;

    private static ShuJuMaiDianManager instance;

    public static synchronized ShuJuMaiDianManager getInstance() {
        if (instance == null) {
            instance = new ShuJuMaiDianManager();
        }
        return instance;
    }

    /**
     * 启动时调用: 上报软件启动
     */
    public void initHttpRequest(Context context) {
        ShuJuMaiDian_RJQD(context, RJQD_START);
    }

    /**
     * 软件启动(1)/退出(0)
     */
    public void ShuJuMaiDian_RJQD(Context context, int status) {
        send("RJQD", status);
    }

    /**
     * 用户登录
     */
    public void ShuJuMaiDian_YHDL(Context context) {
        send("YHDL", 1);
    }

    private void send(String event, int status) {
        try {
            LoginResultInfo user = LoginManager.getInstance().getmInfo();
            final String url = BASE_URL + new BaseRequestInfo().toPrames() + "&event=" + event + "&status=" + status
                    + "&userid=" + user.getUserID() + "&username="
                    + URLEncoder.encode(String.valueOf(user.getUserName()), "UTF-8");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL(HttpUtil.toServer(url)).openConnection();
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
