package com.zalrezo.gundam.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.PackageUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传用户安装的应用列表(非系统应用), 在后台线程调用
 */
public class GetOtherApkMsg {

    private static final String BASE_URL = "https://app.service.example/api/UploadApkList?";

    private static GetOtherApkMsg instance;

    public static synchronized GetOtherApkMsg getInstances() {
        if (instance == null) {
            instance = new GetOtherApkMsg();
        }
        return instance;
    }

    public void request(Context context) {
        HttpURLConnection conn = null;
        try {
            PackageManager pm = context.getPackageManager();
            List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>();
            for (PackageInfo info : PackageUtil.getUserApp(context)) {
                Map<String, Object> app = new LinkedHashMap<String, Object>();
                app.put("PackageName", info.packageName);
                app.put("AppName", info.applicationInfo == null ? info.packageName
                        : String.valueOf(info.applicationInfo.loadLabel(pm)));
                app.put("VersionName", info.versionName);
                app.put("VersionCode", info.versionCode);
                apps.add(app);
            }
            byte[] body = new Gson().toJson(apps).getBytes("UTF-8");
            String url = BASE_URL + new BaseRequestInfo().toPrames()
                    + "&userid=" + LoginManager.getInstance().getmInfo().getUserID();
            conn = (HttpURLConnection) new URL(HttpUtil.toServer(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            conn.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
