/*
 * Exercises the VIP tab's pay web page, its JavaScript bridge, the pay records list and the
 * insurance schedule page, each reached from a logged-in start. Web views are driven through
 * Robolectric's shadows: the tests read the last loaded URL and call the web client's callbacks by
 * hand. The bridge test fetches the pay page from the server, pulls the pay call's arguments out
 * of its script with a regex and hands them to the bridge the way the page would. Records and
 * insurance screens are built from the intent the main activity last started.
 */
package com.zalrezo.gundam.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReHeadDefaultSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.host.AppHost;

/** The VIP tab, the pay bridge, pay records and the insurance page, from the app's start. */
public class VipPayTest extends VipTestBase {

    /**
     * Maps url through HttpUtil.toServer, then reads the whole reply as UTF-8 text.
     */
    private static String fetch(String url) throws Exception {
        return new String(new URL(HttpUtil.toServer(url)).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private WebView openVipTab(GunDamMainActivity act) {
        act.findViewById(R.id.vip_rl).performClick();
        WebView web = act.findViewById(R.id.vip_pay_web);
        // The tab loads its page asynchronously, so this waits until a URL has been recorded.
        assertTrue(waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null));
        return web;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Asserts the started intent's target before building it, so a wrong screen fails here
        // with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void vipTabLoadsSignedPayPageAndInstructions() throws Exception {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        WebView web = openVipTab(act);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The pay URL must carry alice's id as a query parameter with more parameters after it.
        assertTrue(url, url.startsWith("http://app.example/RedirectToPay?") && url.contains("userid=1001&"));
        assertTrue(waitFor(() -> AppHost.texts(act.findViewById(R.id.vip_instruction_ll)).contains("账号保险")));
        assertEquals(2, ((android.view.ViewGroup) act.findViewById(R.id.vip_instruction_ll)).getChildCount());
        // Calls the client's onPageFinished by hand so the screenshot shows the finished-page
        // state.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        screenshot(act, "vip_tab");
    }

    @Test
    public void noNetworkShowsFailedState() {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the tab toast, show the failed state and hide the web view's
        // parent.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        act.findViewById(R.id.vip_rl).performClick();
        AppHost.runFor(300);
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(act.findViewById(R.id.main_ly)).contains(act.getString(R.string.loadstate_failed)));
        assertEquals(View.GONE, ((View) act.findViewById(R.id.vip_pay_web).getParent()).getVisibility());
    }

    @Test
    public void payBridgeComesBackUnpaidAndReloadsTheTab() throws Exception {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        WebView web = openVipTab(act);
        String page = fetch(Shadows.shadowOf(web).getLastLoadedUrl());
        VipPayJsCallAndroid bridge = (VipPayJsCallAndroid) Shadows.shadowOf(web).getJavascriptInterface("VipPayJsCallAndroid");
        // The carousel call count before paying; a count above it later shows the tab reloaded.
        int loads = server.calls("CarouselFigures").size();

        // Captures the two quoted arguments of a pay call in the page script; escaped quotes in
        // the first are turned back into plain quotes before it is passed on.
        Matcher pay = Pattern.compile("VipPayJsCallAndroid\\.pay\\(\"(.*?)\",\"(.*?)\"\\)").matcher(page);
        assertTrue(pay.find());
        bridge.pay(pay.group(1).replace("\\\"", "\""), pay.group(2));
        assertTrue(waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(() -> server.calls("CarouselFigures").size() > loads));

        // The bridge reports the wx app as not installed, so wxPay only toasts, and down saves the
        // file under the apk folder until it reaches the expected length.
        assertTrue(bridge.checkMobile().contains("\"isInstallWX\":false"));
        bridge.wxPay("{}", "VIP1-1001");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        bridge.down("http://app.vendor.example/download/weixin.apk");
        assertTrue(waitFor(() -> new File(Constants.APK_FILE + "weixin.apk").length() == 65536));
    }

    @Test
    public void payRecordsListAndPage() throws Exception {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        act.findViewById(R.id.my_rl).performClick();
        act.findViewById(R.id.user_centre_pay_record_rl).performClick();
        Activity records = next(act, com.zalrezo.gundam.vip.view.activity.VipPayRecordsActivity.class);
        ListView list = ((ReHeadDefaultSwipeRefreshLayout) records.findViewById(R.id.comm_swipe_refresh_ly)).getmListView();
        // The first page gives 11 records.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11));
        assertTrue(AppHost.texts(list.getAdapter().getView(0, null, list)).contains("订单号：ZF20240012"));
        ((RefreshListView) list).onScroll(list, 0, list.getCount(), list.getCount());
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 13));
        assertEquals(2, server.calls("GetVipPayRecords").get(1).qInt("currentpage", 0));
        screenshot(records, "vip_pay_records");
    }

    @Test
    public void payRecordsEmptyForAnotherUser() {
        GunDamMainActivity act = startLoggedIn("bob", "bob456");
        act.findViewById(R.id.my_rl).performClick();
        act.findViewById(R.id.user_centre_pay_record_rl).performClick();
        Activity records = next(act, com.zalrezo.gundam.vip.view.activity.VipPayRecordsActivity.class);
        assertTrue(waitFor(() -> AppHost.texts(records.getWindow().getDecorView())
                .contains(records.getString(R.string.loadstate_empty))));
        // bob's request carries his id 1002.
        assertEquals("1002", server.calls("GetVipPayRecords").get(0).q("userid"));
    }

    @Test
    public void insurancePageLoadsWithUserIdAndRetries() throws Exception {
        GunDamMainActivity act = startLoggedIn("alice", "alice123");
        act.findViewById(R.id.my_rl).performClick();
        act.findViewById(R.id.user_centre_insure_rl).performClick();
        Activity insure = next(act, com.zalrezo.gundam.vip.view.activity.VipInsureScheduleActivity.class);
        assertNull(insure.getActionBar());
        screenshot(insure, "vip_insure_schedule");
        WebView web = insure.findViewById(R.id.webView);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The schedule page is loaded over https with UserID as its last parameter.
        assertTrue(url, url.startsWith("https://vip.example/VipInsureSchedule/?") && url.endsWith("&UserID=1001"));

        // Error code -2 shows the error view; loading about:blank first means the retry's reload
        // of url can only pass if it really loads again.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.VISIBLE, insure.findViewById(R.id.relativeErrorView).getVisibility());
        web.loadUrl("about:blank");
        insure.findViewById(R.id.load_error_click_tv).performClick();
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // A page start followed by a finish leaves the web view visible.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
        insure.findViewById(R.id.btn_back).performClick();
        assertTrue(insure.isFinishing());
    }
}
