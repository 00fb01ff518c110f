package com.zalrezo.gundam.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.hszz.view.vedioview.event.Event;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.StandInServer;
import standin.host.AppHost;

/** Core: the HTTP layer against the stand-in, the address rewrite, version compare, stored user, receivers. */
public class CoreTest extends AppTest {

    private final List<Object> results = new ArrayList<>();
    private boolean onMainThread;

    private ActivityHttpHelper helper(IAnalysisJson json) {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                results.add(o);
            }

            @Override
            public void uiDataError(VolleyError e) {
                results.add(e);
            }
        }, json);
    }

    private static String versionUrl() throws Exception {
        return "https://app.service.example/api/GetVersionV4?" + new BaseRequestInfo().toPrames();
    }

    @Test
    public void getRequestIsParsedOnWorkerAndDeliveredOnMainThread() throws Exception {
        helper(s -> HttpUtil.dataSwitch(s, new TypeToken<ResultWrapper<UpdateInfo>>() {
        })).sendGetRequest(this, versionUrl(), 5000);
        assertTrue(waitFor(() -> !results.isEmpty()));
        assertTrue(onMainThread);
        ResultWrapper<UpdateInfo> w = (ResultWrapper<UpdateInfo>) results.get(0);
        assertEquals(1, w.getCode().intValue());
        assertEquals("1.0", w.getData().getFUpdate().getVersion());
        List<StandInServer.Call> calls = server.calls("GetVersionV4");
        assertEquals("app.service.example", calls.get(0).host);
        assertEquals("Android", calls.get(0).q("devicetype"));
    }

    @Test
    public void parseFailureAndServerErrorGoToUiDataError() throws Exception {
        helper(s -> {
            throw new IllegalStateException("bad json");
        }).sendGetRequest(this, versionUrl(), 5000);
        assertTrue(waitFor(() -> results.size() == 1));
        assertTrue(results.get(0) instanceof ParseError);
        helper(null).sendGetRequest(this, "http://app.service.example/api/NoSuchApi?a=1", 5000);
        assertTrue(waitFor(() -> results.size() == 2));
        assertEquals(404, ((VolleyError) results.get(1)).networkResponse.statusCode);
    }

    @Test
    public void stoppedRequestNeverCallsBack() throws Exception {
        ActivityHttpHelper h = helper(s -> s);
        Object stopped = new Object();
        h.sendGetRequest(stopped, versionUrl(), 5000);
        h.stopRequest(stopped);
        h.sendGetRequest(this, versionUrl() + "&second=1", 5000);
        assertTrue(waitFor(() -> !results.isEmpty()));
        AppHost.runFor(500);
        assertEquals(1, results.size());
        assertTrue(((String) results.get(0)).startsWith("{\"Code\":1"));
    }

    @Test
    public void toServerReplacesSchemeAndHostOnly() {
        String base = System.getProperty("gundam.server");
        assertEquals(base + "/api/LoginV1?username=a&r=1",
                HttpUtil.toServer("http://login-host.example/api/LoginV1?username=a&r=1"));
        assertEquals(base + "/RedirectToPay?x=1", HttpUtil.toServer("https://app.example:8443/RedirectToPay?x=1"));
        assertEquals(base + "?q=1", HttpUtil.toServer("http://cards.example?q=1"));
        assertEquals("file:///sdcard/a.apk", HttpUtil.toServer("file:///sdcard/a.apk"));
        System.clearProperty("gundam.server");
        try {
            assertEquals("http://cards.example/api/GetDeckTop?a=1", HttpUtil.toServer("http://cards.example/api/GetDeckTop?a=1"));
        } finally {
            System.setProperty("gundam.server", base);
        }
    }

    @Test
    public void newVersionComparesSegmentsNumericallyWithInstalledVersion() {
        BaseApplication app = BaseApplication.getInstance();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        assertTrue(UpDateVersionUtil.isNewVersionAvailable(version("1.10")));
        assertTrue(UpDateVersionUtil.isNewVersionAvailable(version("1.9.1")));
        assertFalse(UpDateVersionUtil.isNewVersionAvailable(version("1.9")));
        assertFalse(UpDateVersionUtil.isNewVersionAvailable(version("1.8.12")));
        assertFalse(UpDateVersionUtil.isNewVersionAvailable(version(null)));
        assertFalse(UpDateVersionUtil.isNewVersionAvailable(null));
    }

    @Test
    public void savedUserIsReadBackAndClearedUserIsNot() {
        LoginResultInfo user = new LoginResultInfo();
        user.setUserID(1001);
        user.setNickName("阿丽");
        SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "user_Info", user);
        LoginManager.getInstance().setmInfo(new LoginResultInfo());
        assertEquals(1001, LoginManager.getInstance().getmInfo().getUserID());
        assertEquals("阿丽", LoginManager.getInstance().getmInfo().getNickName());
        LoginManager.getInstance().clearUserInfo();
        assertNull(LoginManager.getInstance().readLoginInfo());
        assertEquals(-1, LoginManager.getInstance().getmInfo().getUserID());
    }

    @Test
    public void appRegistersNetworkChangeReceiver() {
        EventBus.getDefault().register(this);
        try {
            BaseApplication.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(waitFor(() -> netChanges > 0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private int netChanges;

    public void onEventMainThread(Event.NetChangeEvent event) {
        netChanges++;
    }

    private static UpdateInfo version(String v) {
        UpdateInfo info = new UpdateInfo();
        info.setVersion(v);
        return info;
    }
}
