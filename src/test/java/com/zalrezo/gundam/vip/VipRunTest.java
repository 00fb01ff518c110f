package com.zalrezo.gundam.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.view.rootguidance.RootGuidanceView;
import com.zalrezo.gundam.vip.manager.VipNotificationManager;
import com.zalrezo.gundam.vip.view.ui.VipFloatView;
import com.zalrezo.mobileanjian.ipc.MqAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.host.AppHost;

/** The float window, run permission and heartbeat, the ad download and its notification. */
public class VipRunTest extends VipTestBase {

    /**
     * The same section object serves two roles: tests add setup keys to it, and they read the
     * recorded "beats" array back from it in assertions.
     */
    private JsonObject vip() {
        return server.section("vip");
    }

    @After
    public void closeFloat() {
        // Goes through the manager singleton, which the base class replaces with a fresh instance
        // before every test. This removes the float window a test may have opened.
        com.zalrezo.gundam.vip.manager.VipFloatViewManager.getInstance().removeFloatView();
    }

    private static List<View> windows() {
        // Lists every view added through the app's WindowManager, as Robolectric's shadow records
        // it. Float and popup windows live here, not in the activity's view tree.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static <T extends View> T window(Class<T> type) {
        // Returns the first window of the given type in getViews order. It returns null when there
        // is none, which is how tests assert that a window has closed.
        for (View v : windows()) {
            if (type.isInstance(v)) return type.cast(v);
        }
        return null;
    }

    /** The index tab's script rows, once the logged-in user's list has loaded. */
    private static ListView indexRows(GunDamMainActivity act) {
        act.findViewById(R.id.vip_rl).performClick();
        act.findViewById(R.id.index_tx).performClick();
        ListView list = ((ReDefaultSwipeRefreshLayout) act.findViewById(R.id.comm_swipe_refresh_ly)).getmListView();
        // Requires more than one row, because kickedOutUserIsToldSo taps row 1.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        return list;
    }

    /** Logged in as alice, taps the first script row of the index tab and waits for the first GetRunPerm answer. */
    private VipFloatView openFloat() {
        ListView list = indexRows(startLoggedIn("alice", "alice123"));
        // Taps the run button of row 0. The float window is expected among the windows right after
        // the click, without waiting.
        list.getAdapter().getView(0, null, list).findViewById(R.id.collect_item_run_tv).performClick();
        VipFloatView view = window(VipFloatView.class);
        assertNotNull(view);
        // Waits for exactly one permission request. The following second of app time lets its
        // answer reach the window before the caller clicks start.
        assertTrue(waitFor(() -> server.calls("GetRunPerm").size() == 1));
        AppHost.runFor(1000);
        assertEquals("only-300", server.calls("GetRunPerm").get(0).q("onlyid"));
        return view;
    }

    /** Lets the app's clock run on (heartbeat intervals) until the condition holds, at most 15 s of app time. */
    private static boolean runUntil(java.util.function.BooleanSupplier condition) {
        // Runs 75 steps of 200 ms each, so at most 15000 ms of app time pass. The condition is
        // tested before each step, so it returns at once if the condition already holds.
        for (int i = 0; i < 75 && !condition.getAsBoolean(); i++) AppHost.runFor(200);
        return condition.getAsBoolean();
    }

    private static String msg(VipFloatView view) {
        // Joins the texts with List.toString, so a single visible text comes back wrapped in
        // brackets, as "[text]".
        return AppHost.texts(view.findViewById(R.id.vip_float_msg_tv)).toString();
    }

    @Test
    public void startIsRefusedWithTheBanAfterTheRootCheck() throws Exception {
        VipFloatView view = openFloat();
        // On this first click, MqAgent's root answer is still the null set by the base class, and
        // the app shows the root guidance window instead of asking further.
        view.findViewById(R.id.vip_float_start_btn).performClick();
        AppHost.runFor(200);
        RootGuidanceView guidance = window(RootGuidanceView.class);
        assertNotNull("root refused: guidance window", guidance);
        guidance.findViewById(R.id.root_guidance_close_btn).performClick();
        assertTrue(window(RootGuidanceView.class) == null);

        // With root answered true, the second click reaches the permission check. alice has no
        // grant, so the window shows the renew-VIP message and renames its VIP button, and no
        // script starts.
        MqAgent.setRootAnswer(true);
        view.findViewById(R.id.vip_float_start_btn).performClick();
        AppHost.runFor(200);
        assertTrue(msg(view), msg(view).contains("续费VIP后即可运行"));
        assertEquals("续费VIP", ((android.widget.TextView) view.findViewById(R.id.vip_float_vip_btn)).getText().toString());
        assertFalse(ScriptManager.getInstance().isRunScript());
        screenshot(view, "vip_float_ban");
    }

    /** Grants alice the run: the script starts, beats follow every interval and a failing check host moves to the next. */
    @Test
    public void grantedRunStartsTheScriptAndItsHeartbeat() throws Exception {
        // Grants are keyed by user id; 1001 is alice's id, the same one sent with the kick call
        // below.
        vip().add("grants", JsonParser.parseString("{\"1001\":{\"Run\":true}}"));
        vip().addProperty("heartbeatInterval", 2);
        MqAgent.setRootAnswer(true);
        VipFloatView view = openFloat();
        view.findViewById(R.id.vip_float_start_btn).performClick();
        assertTrue(waitFor(() -> ScriptManager.getInstance().isRunScript()));
        // The first beat marks the start with StartOrStop "1" and goes to the first check host.
        assertTrue(runUntil(() -> vip().getAsJsonArray("beats").size() == 1));
        JsonObject first = vip().getAsJsonArray("beats").get(0).getAsJsonObject();
        assertEquals("1", first.get("StartOrStop").getAsString());
        assertEquals("check.vendor.example", first.get("Host").getAsString());

        // Makes the first check host fail from now on. The run is expected to carry on: the third
        // recorded beat goes to the second host with StartOrStop "2", and the window still shows
        // the running message.
        vip().add("failHosts", JsonParser.parseString("[\"check.vendor.example\"]"));
        assertTrue(runUntil(() -> vip().getAsJsonArray("beats").size() == 3));
        JsonObject moved = vip().getAsJsonArray("beats").get(2).getAsJsonObject();
        assertEquals("2", moved.get("StartOrStop").getAsString());
        assertEquals("check1.vendor.example", moved.get("Host").getAsString());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(msg(view).contains("脚本运行中"));

        // A click while the script runs stops it at once; the assertion below uses no wait.
        view.findViewById(R.id.vip_float_start_btn).performClick();
        assertFalse(ScriptManager.getInstance().isRunScript());
    }

    @Test
    public void heartbeatStatus6BansTheRunningScript() {
        vip().add("grants", JsonParser.parseString("{\"1001\":{\"Run\":true}}"));
        vip().addProperty("heartbeatInterval", 2);
        MqAgent.setRootAnswer(true);
        VipFloatView view = openFloat();
        view.findViewById(R.id.vip_float_start_btn).performClick();
        assertTrue(waitFor(() -> ScriptManager.getInstance().isRunScript()));
        // A heartbeat status of 6 for user 1001 makes a later beat answer stop the running script
        // and show the renew-VIP message.
        vip().add("heartStatus", JsonParser.parseString("{\"1001\":6}"));
        assertTrue(runUntil(() -> !ScriptManager.getInstance().isRunScript()));
        assertTrue(msg(view), msg(view).contains("续费VIP后即可运行"));
    }

    /** Every check host down: after three rounds over the hosts the run stops with the connection error. */
    @Test
    public void threeFailedRoundsStopTheRun() {
        vip().add("grants", JsonParser.parseString("{\"1001\":{\"Run\":true}}"));
        vip().addProperty("heartbeatInterval", 1);
        // All three check hosts fail.
        vip().add("failHosts", JsonParser.parseString(
                "[\"check.vendor.example\",\"check1.vendor.example\",\"check2.vendor.example\"]"));
        MqAgent.setRootAnswer(true);
        VipFloatView view = openFloat();
        view.findViewById(R.id.vip_float_start_btn).performClick();
        assertTrue(waitFor(() -> ScriptManager.getInstance().isRunScript()));
        assertTrue(runUntil(() -> !ScriptManager.getInstance().isRunScript()));
        assertEquals("[辅助连接异常，请重新启动]", msg(view));
        // The message is compared whole, brackets included, because msg wraps the text. The server
        // must have recorded exactly 12 beats by the time the run stopped.
        assertEquals(12, vip().getAsJsonArray("beats").size());
    }

    /** Another device signs in as alice (it kicks this one): the float window reports it. */
    @Test
    public void kickedOutUserIsToldSo() throws Exception {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        // Logs in from a second device code over plain HTTP, outside the app.
        String q = "?username=alice&password=7acce4566aa81a7f6ac2d94c04341ef0&devicecode=OTHER&devicemodel=X";
        JsonObject login = JsonParser.parseString(fetch("http://login-host.example/api/LoginV1" + q)).getAsJsonObject();
        String session = login.getAsJsonObject("Data").getAsJsonArray("DeviceList").get(0).getAsJsonObject()
                .get("SessionId").getAsString();
        // The kick carries the session id of the first DeviceList entry in that login's answer.
        // After it, the app's next run request should report the other-device login.
        fetch("http://app.service.example/api/MutualKick" + q + "&userid=1001&sessionid=" + session);
        ListView list = indexRows(act);
        // Taps row 1 rather than row 0, and waits only for the message, not for a permission call
        // count.
        list.getAdapter().getView(1, null, list).findViewById(R.id.collect_item_run_tv).performClick();
        VipFloatView view = window(VipFloatView.class);
        assertTrue(waitFor(() -> msg(view).contains("您的账号已在其他设备登录")));
    }

    /** A view in any of the app's windows (the find tab's tool window is a PopupWindow). */
    private static View inWindows(int id) {
        for (View w : windows()) {
            // isShown also requires every ancestor to be visible, so a hidden or closing popup
            // does not match. findViewById is repeated per window rather than stored.
            if (w.findViewById(id) != null && w.findViewById(id).isShown()) return w.findViewById(id);
        }
        return null;
    }

    private static void openTool(GunDamMainActivity act) {
        ListView tools = act.findViewById(R.id.search_tool_lv);
        assertTrue(waitFor(() -> tools.getAdapter().getCount() > 0));
        // Clicks the first tool through the list itself, with a null view and id 0, then waits
        // until the popup's start button shows.
        tools.performItemClick(null, 0, 0);
        assertTrue(waitFor(() -> inWindows(R.id.find_pop_start_tv) != null));
    }

    /** The find tab's tool gate: refused with the ban; granted by the test, the Hszz tool opens. */
    @Test
    public void toolGateRefusesThenOpensTheGrantedTool() {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        act.findViewById(R.id.find_tx).performClick();
        openTool(act);
        assertTrue(waitFor(() -> server.calls("GetRunPerm").size() == 1));
        // The tool's permission request names the Hszz tool key and flags it as an internal tool.
        assertEquals("Hszz", server.calls("GetRunPerm").get(0).q("toolkey"));
        assertEquals("1", server.calls("GetRunPerm").get(0).q("isinternaltool"));
        AppHost.runFor(1000);
        inWindows(R.id.find_pop_start_tv).performClick();
        assertTrue(AppHost.texts(inWindows(R.id.find_pop_msg_tv)).toString().contains("续费VIP后即可运行"));
        // Nothing was started while refused. getNextStartedActivity removes what it returns, so
        // the later check sees only the launch made by the second start click.
        assertEquals(null, Shadows.shadowOf(act).getNextStartedActivity());

        // The grant is added after the first answer. Reopening the tool therefore sends a second
        // request, which is now granted.
        vip().add("grants", JsonParser.parseString("{\"1001\":{\"Run\":true}}"));
        inWindows(R.id.find_pop_close_iv).performClick();
        openTool(act);
        assertTrue(waitFor(() -> server.calls("GetRunPerm").size() == 2));
        AppHost.runFor(1000);
        inWindows(R.id.find_pop_start_tv).performClick();
        android.content.Intent started = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity", started.getComponent().getClassName());
    }

    /** A trial with an ad: the ad's download pauses and continues from its notification. */
    @Test
    public void adDownloadPausesAndContinuesFromItsNotification() throws Exception {
        // A trial grant with an ad: the start click shows the ad panel instead of running the
        // script.
        vip().add("grants", JsonParser.parseString("{\"1001\":{\"Try\":true,\"ShowAd\":true,\"PlayTime\":3}}"));
        vip().addProperty("apkDelayMs", 1500);
        MqAgent.setRootAnswer(true);
        VipFloatView view = openFloat();
        view.findViewById(R.id.vip_float_start_btn).performClick();
        AppHost.runFor(200);
        assertEquals(View.VISIBLE, view.findViewById(R.id.vip_float_ad_ll).getVisibility());
        assertFalse(ScriptManager.getInstance().isRunScript());

        view.findViewById(R.id.vip_float_ad_iv).performClick();
        // Waits for a single download entry whose state reads 2. The later taps expect it to read
        // 4 when paused and 8 at the end.
        assertTrue(waitFor(() -> VipNotificationManager.getInstance().infoSparseArray.size() == 1
                && VipNotificationManager.getInstance().infoSparseArray.valueAt(0).getState().getState().getIntValue() == 2));
        tapNotification();
        assertTrue(waitFor(() -> stateOfDownload() == 4));
        assertTrue(notificationText().contains("已暂停"));
        tapNotification();
        assertTrue(waitFor(() -> stateOfDownload() == 8));
        // The finished file must be 65536 bytes long. The APK must have been requested from the
        // server twice in all, across the pause and the continue.
        assertEquals(65536, new File(Constants.APK_FILE + "推荐游戏.apk").length());
        assertEquals(2, server.calls("vipad.apk").size());
    }

    private static int stateOfDownload() {
        // Reads the first entry only; these tests create one download.
        return VipNotificationManager.getInstance().infoSparseArray.valueAt(0).getState().getState().getIntValue();
    }

    private static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the download entry's key, so its id has to equal that
        // key.
        return Shadows.shadowOf(nm).getNotification(VipNotificationManager.getInstance().infoSparseArray.keyAt(0));
    }

    private static String notificationText() {
        // String.valueOf turns a missing text into "null", so a contains check then fails instead
        // of throwing.
        return String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static void tapNotification() throws Exception {
        // Sends the content intent as a tap on the notification would, then lets 100 ms of app
        // time pass for the app to react.
        notification().contentIntent.send();
        AppHost.runFor(100);
    }

    private static String fetch(String url) throws Exception {
        // Maps the URL through HttpUtil.toServer and reads the whole body as UTF-8. A failed
        // connection throws and fails the test.
        return new String(new URL(HttpUtil.toServer(url)).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
