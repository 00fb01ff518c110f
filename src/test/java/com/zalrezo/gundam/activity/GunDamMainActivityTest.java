/*
 * Drives GunDamMainActivity through a Robolectric ActivityController against StandInServer,
 * covering tab switching, the update dialog, the message badge, the ad pop windows, Home reports,
 * broadcast receivers and the double-back exit. A @Before step resets the screen's statics and the
 * ADManager and LoginManager singletons, because they survive between tests in one JVM. Most tests
 * first edit a server section, such as the versions entries under main, then call launch. launch
 * builds the activity and waits for its GetVersionV4 call. Helpers find the visible child of
 * main_ly, the latest UpdateDialog, the BadgeView under my_rl and the extra windows held by the
 * WindowManager shadow.
 */
package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.UpdateDialog;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.search.SearchView;
import com.zalrezo.gundam.view.user.BadgeView;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.event.VipEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.StandInServer;
import standin.host.AppHost;

/** The main screen's jobs, through the launched GunDamMainActivity and the stand-in server. */
public class GunDamMainActivityTest extends AppTest {

    private Application app;
    /**
     * Kept so backToScreen can drive this same activity through leaving and coming back.
     */
    private ActivityController<GunDamMainActivity> controller;
    private GunDamMainActivity activity;

    @Before
    public void freshMainScreen() {
        app = RuntimeEnvironment.getApplication();
        // the screen's statics and the ad manager outlive an activity in this JVM
        GunDamMainActivity.mLockSearchView = true;
        // nowPage and the two update flags are reset so values left by an earlier test can't leak
        // into checks such as isNewVersion in the update tests.
        GunDamMainActivity.nowPage = 1;
        GunDamMainActivity.isNewVersion = false;
        GunDamMainActivity.isNewVersion2 = false;
        // Cleared on the ADManager singleton, which is not rebuilt between tests either.
        ADManager.getInstance().setAdRefreshSuccess(null);
        ADManager.getInstance().setAdRefreshSuccess1(null);
        // An empty LoginResultInfo drops any user an earlier test logged in; tests that launch
        // without storeAliceLogin rely on this to hit the login gate.
        LoginManager.getInstance().setmInfo(new LoginResultInfo());
    }

    /**
     * Puts alice's name and password in shared preferences before launch, where the start-up auto
     * login finds them.
     */
    private void storeAliceLogin() {
        // the auto re-login at start sends a stored 32-char password as it is
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, "alice");
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD,
                "7abdccbea8473767e91378e37850d296");
    }

    /**
     * Sets up the activity with the given intent and blocks until the server logs GetVersionV4. It
     * then lets another 500 ms of run time pass, so the dialog or badge work that follows the
     * version answer is done before the test looks at the screen.
     */
    private GunDamMainActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(GunDamMainActivity.class, intent).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> !server.calls("GetVersionV4").isEmpty()));
        AppHost.runFor(500);
        return activity;
    }

    /**
     * Same as launch with alice stored first. It also waits until LoginManager reports a login, so
     * the index and my tabs get past the login gate.
     */
    private GunDamMainActivity launchLoggedIn() {
        storeAliceLogin();
        launch(new Intent());
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        return activity;
    }

    /**
     * Clicks, then drains the main looper, so posted view changes and started activities are in
     * place for the next assertion.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the one VISIBLE child of main_ly, or null when there is none. A second visible child
     * fails the test, which checks that the tab views swap rather than stack.
     */
    private View shownView() {
        FrameLayout main = activity.findViewById(R.id.main_ly);
        View shown = null;
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("one view at a time", shown);
                shown = main.getChildAt(i);
            }
        }
        return shown;
    }

    private UpdateDialog updateDialog() {
        // Null unless the latest dialog Robolectric recorded is an UpdateDialog, so any dialog
        // shown after the update dialog hides it from these checks.
        return ShadowDialog.getLatestDialog() instanceof UpdateDialog ? (UpdateDialog) ShadowDialog.getLatestDialog() : null;
    }

    private boolean updateDialogShown() {
        UpdateDialog d = updateDialog();
        // Both the dialog's own showing state and its decor view's visibility must agree, so a
        // dialog hidden either way reads as not shown.
        return d != null && d.isShowing() && d.getWindow().getDecorView().getVisibility() == View.VISIBLE;
    }

    private BadgeView badge() {
        // the message badge is the first BadgeView made on my_tv
        List<BadgeView> found = new ArrayList<>();
        collectBadges(activity.findViewById(R.id.my_rl), found);
        // Takes the last BadgeView in depth-first order; if my_rl holds none, get(-1) throws
        // IndexOutOfBoundsException.
        return found.get(found.size() - 1);
    }

    /**
     * Depth-first walk that adds a view before its children, so a parent BadgeView comes before
     * any badge nested inside it.
     */
    private static void collectBadges(View v, List<BadgeView> out) {
        if (v instanceof BadgeView) out.add((BadgeView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectBadges(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The windows shown over the activity (the ad pop windows), as root views. */
    private List<View> popups() {
        List<View> out = new ArrayList<>();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        // Every root view the shadow WindowManager holds, except the activity's own decor view,
        // and only the VISIBLE ones, so a pop window hidden by Home drops out.
        for (View v : shadow.getViews()) {
            if (v != activity.getWindow().getDecorView() && v.getVisibility() == View.VISIBLE) out.add(v);
        }
        return out;
    }

    private List<String> popupTexts() {
        List<String> out = new ArrayList<>();
        // Flattens each window's texts, so a test can look for an ad's caption without knowing
        // which window holds it.
        for (View v : popups()) out.addAll(AppHost.texts(v));
        return out;
    }

    private void pressHome() {
        // The broadcast Android sends on a Home press, with reason homekey; the looper is drained
        // so the screen's reaction is finished on return.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void backToScreen() {
        // Runs the lifecycle of leaving and returning, so onRestart, onStart and onResume run
        // again as they do after Home.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject updateEntry(String kind) {
        // Path into the main section's version data for Android; kind is FUpdate (the forced
        // update) or OUpdate (the optional one) in these tests.
        return server.section("main").getAsJsonObject("versions").getAsJsonObject("Android").getAsJsonObject(kind);
    }

    @Test
    public void tabsSwitchViewsBehindTheLoginGateAndTheFindLock() throws Exception {
        launch(new Intent());
        // index and my need a login
        tap(R.id.index_tx);
        assertEquals(LoginChangeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.my_rl);
        assertEquals(LoginChangeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither gated tap put a view into main_ly.
        assertNull(shownView());

        tap(R.id.find_tx);
        assertTrue(shownView() instanceof SearchView);
        assertTrue(activity.findViewById(R.id.find_tx).isSelected());
        // MY_PLAYING_GAME_STATUS 37 (its default) locks the tabs for 5 s
        tap(R.id.vip_rl);
        assertTrue(shownView() instanceof SearchView);
        // Once the 5100 ms have passed, the same tap switches to VipView and moves the selected
        // state from find_tx to vip_rl.
        AppHost.runFor(5100);
        tap(R.id.vip_rl);
        assertTrue(shownView() instanceof VipView);
        assertTrue(activity.findViewById(R.id.vip_rl).isSelected());
        assertFalse(activity.findViewById(R.id.find_tx).isSelected());
        screenshot(activity, "main-vip-tab");
    }

    @Test
    public void loggedInIndexTabLoadsAndASecondTapScrollsToTop() {
        launchLoggedIn();
        tap(R.id.index_tx);
        assertTrue(shownView() instanceof IndexListView);
        ListView list = findList(shownView());
        // Waits for at least ten rows from the server, enough that selecting the last one moves
        // the first visible position past 0.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10));
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.runFor(200);
        assertTrue(list.getFirstVisiblePosition() > 0);
        // two taps within 700 ms (the screen times taps by the wall clock)
        tap(R.id.index_tx);
        tap(R.id.index_tx);
        // The 1500 ms cover the scroll back to row 0 after the double tap.
        AppHost.runFor(1500);
        assertEquals(0, list.getFirstVisiblePosition());
    }

    /**
     * Depth-first search for the first ListView in v's subtree; returns null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void theExtraChoosesTheTabOnTheFirstStartOnly() {
        // IntentUtil builds the intent carrying VipView's class name; shadowOf(app) records it
        // instead of starting it, and launch then starts the screen from it.
        IntentUtil.toGunDamMainActivity(app, VipView.class.getName());
        Intent intent = shadowOf(app).getNextStartedActivity();
        launch(intent);
        assertTrue(shownView() instanceof VipView);
        // The main_view_class_key extra is gone after this first start, which keeps the tab choice
        // to that start.
        assertNull(activity.getIntent().getStringExtra("main_view_class_key"));
    }

    @Test
    public void compulsoryUpdateDownloadsTheApkAndComesBackOnResume() throws Exception {
        // Version 2.0 with IsCompulsory 1 makes the answer a forced update: the dialog can't be
        // cancelled, and its cancel button is GONE.
        JsonObject f = updateEntry("FUpdate");
        f.addProperty("Version", "2.0");
        f.addProperty("IsCompulsory", 1);
        f.addProperty("UpdateContent", "修复闪退");
        f.addProperty("Url", "https://app.service.example/UpdateApk/gundam_2.0.apk");
        launch(new Intent());
        assertTrue(waitFor(this::updateDialogShown));
        UpdateDialog dialog = updateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_dialog_cancel_btn).getVisibility());
        // The title is the fixed text, then V, then the Version value 2.0.
        assertEquals("发现新版本 V2.0", ((TextView) dialog.findViewById(R.id.update_dialog_title_tv)).getText().toString());
        assertEquals("修复闪退", ((TextView) dialog.findViewById(R.id.update_dialog_content_tv)).getText().toString());

        dialog.findViewById(R.id.update_dialog_download_btn).performClick();
        TextView progress = dialog.findViewById(R.id.update_dialog_progress_tv);
        // Polls until the progress text reads 100%. It then checks that the file at
        // getAppInstallPath is larger than the section's apkSize and that the apk was fetched
        // exactly once.
        assertTrue(waitFor(() -> "100%".contentEquals(progress.getText())));
        File apk = new File(BaseApplication.getInstance().getAppInstallPath(app));
        assertTrue(apk.length() > server.section("main").get("apkSize").getAsInt());
        assertEquals(1, server.calls("gundam_2.0.apk").size());
        // After the download, the screen starts an install intent with the apk MIME type, whose
        // data path is that same file.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        screenshot(dialog.getWindow().getDecorView(), "main-update-dialog");

        // Home hides it, coming back shows it again
        pressHome();
        // Home hides the dialog, and the restart cycle in backToScreen shows it again.
        assertFalse(updateDialogShown());
        backToScreen();
        assertTrue(updateDialogShown());
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        JsonObject f = updateEntry("FUpdate");
        f.addProperty("Version", "2.0");
        f.addProperty("IsCompulsory", 1);
        f.addProperty("Url", "https://app.service.example/UpdateApk/gundam_2.0.apk");
        launch(new Intent());
        assertTrue(waitFor(this::updateDialogShown));
        // the server no longer has the file
        f.addProperty("Url", "https://app.service.example/UpdateApk/gundam_2.1.apk");
        UpdateDialog dialog = updateDialog();
        TextView button = dialog.findViewById(R.id.update_dialog_download_btn);
        button.performClick();
        // The failed download must turn the button into a retry, show the failure text, leave no
        // file at the install path and keep the button enabled.
        assertTrue(waitFor(() -> "重试".contentEquals(button.getText())));
        assertEquals("下载失败", ((TextView) dialog.findViewById(R.id.update_dialog_progress_tv)).getText().toString());
        assertFalse(new File(BaseApplication.getInstance().getAppInstallPath(app)).exists());
        assertTrue(button.isEnabled());
    }

    @Test
    public void withTheFatherAppInstalledTheChildToFatherWindowReplacesTheUpdate() {
        // Registers a package named by core_fengwo_package with the shadow PackageManager. With it
        // present, the forced update must show the child_to_father_tip window and no UpdateDialog.
        PackageInfo fengwo = new PackageInfo();
        fengwo.packageName = app.getString(R.string.core_fengwo_package);
        shadowOf(app.getPackageManager()).installPackage(fengwo);
        JsonObject f = updateEntry("FUpdate");
        f.addProperty("Version", "2.0");
        f.addProperty("IsCompulsory", 1);
        launch(new Intent());
        assertTrue(waitFor(() -> popupTexts().contains(app.getString(R.string.child_to_father_tip))));
        assertNull(updateDialog());
        // no ads on a tab change either
        tap(R.id.find_tx);
        AppHost.runFor(2000);
        // Even after 2000 ms on the find tab, the find page's floating ad must not appear.
        assertFalse(popupTexts().contains("发现页浮层广告"));
    }

    @Test
    public void optionalUpdateOpensItsBoxAndAddsARedPoint() {
        // OUpdate at 1.1 with IsOpenBox 1: the dialog is cancelable and shows its cancel button,
        // and the screen sets isNewVersion and draws a badge of 1.
        JsonObject o = updateEntry("OUpdate");
        o.addProperty("Version", "1.1");
        o.addProperty("IsOpenBox", 1);
        launch(new Intent());
        assertTrue(waitFor(this::updateDialogShown));
        UpdateDialog dialog = updateDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_dialog_cancel_btn).getVisibility());
        assertTrue(GunDamMainActivity.isNewVersion);
        assertTrue(badge().isShown());
        assertEquals("1", badge().getText().toString());
        dialog.findViewById(R.id.update_dialog_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noNewerVersionShowsNoDialog() {
        // No Version is set here, so the entries keep the version the section already holds; with
        // that, neither flag may bring up a dialog or a badge.
        updateEntry("FUpdate").addProperty("IsCompulsory", 1);
        updateEntry("OUpdate").addProperty("IsOpenBox", 1);
        launch(new Intent());
        AppHost.runFor(1000);
        assertNull(updateDialog());
        assertFalse(GunDamMainActivity.isNewVersion);
        assertFalse(badge().isShown());
    }

    @Test
    public void theBadgeCountsMessagesByItsRules() {
        launchLoggedIn();
        // alice has 3 messages: the login event draws them
        assertTrue(waitFor(() -> badge().isShown()));
        assertEquals("3", badge().getText().toString());
        // With MsgNum set to 9, RedPointEvent(1) redraws the badge as 10. With MsgNum set to 11,
        // the badge stays shown but its text is empty.
        SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "9");
        EventBus.getDefault().post(new VipEvent.RedPointEvent(1));
        assertEquals("10", badge().getText().toString());
        SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "11");
        EventBus.getDefault().post(new VipEvent.RedPointEvent(1));
        assertTrue(badge().isShown());
        assertEquals("", badge().getText().toString());
        // logging out (event 3) hides it
        LoginManager.getInstance().cancelLogin();
        assertFalse(badge().isShown());
    }

    @Test
    public void homePressReportsTheCurrentPage() {
        launchLoggedIn();
        tap(R.id.index_tx);
        pressHome();
        // Each Home press sends one CloseSys with the current page as modelid, along with alice's
        // user id and name: 1001 on the index tab, and 1003 after switching to find.
        assertTrue(waitFor(() -> server.calls("CloseSys").size() == 1));
        StandInServer.Call first = server.calls("CloseSys").get(0);
        assertEquals("1001", first.q("modelid"));
        assertEquals("1001", first.q("userid"));
        assertEquals("alice", first.q("username"));

        backToScreen();
        tap(R.id.find_tx);
        pressHome();
        assertTrue(waitFor(() -> server.calls("CloseSys").size() == 2));
        assertEquals("1003", server.calls("CloseSys").get(1).q("modelid"));
        // The server's closeReports list records both reports.
        assertEquals(2, server.section("main").getAsJsonArray("closeReports").size());
    }

    @Test
    public void aTabChangeShowsThatPagesAdsAndHomeHidesTheBottomOne() throws Exception {
        launch(new Intent());
        tap(R.id.find_tx);
        // 1000 ms after the tab change no pop ad is up yet. After 600 more, both the find page's
        // pop ad and its floating ad are shown, and none of the index page's.
        AppHost.runFor(1000);
        assertFalse(popupTexts().contains("发现页弹窗广告：工具合集"));
        AppHost.runFor(600);
        assertTrue(waitFor(() -> popupTexts().contains("发现页弹窗广告：工具合集") && popupTexts().contains("发现页浮层广告")));
        assertFalse(popupTexts().contains("首页弹窗广告：新脚本上线"));
        View bottom = null;
        // The bottom ad is whichever window contains index_ad_close.
        for (View v : popups()) if (v.findViewById(R.id.index_ad_close) != null) bottom = v;
        assertNotNull(bottom);
        screenshot(bottom, "main-find-bottom-ad");

        // Home removes the pop ad but leaves the floating one, which the tap below takes as the
        // first window in popups().
        pressHome();
        assertFalse(popupTexts().contains("发现页弹窗广告：工具合集"));
        assertTrue(popupTexts().contains("发现页浮层广告"));
        // a tap on the floating ad opens its link
        ((View) popups().get(0).findViewById(R.id.index_ad_name_tv).getParent()).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://app.example/ad/find_float", open.getDataString());
    }

    @Test
    public void receiversDeleteAnInstalledApkAndCloseTheScreen() throws Exception {
        launch(new Intent());
        // onStart asks the VIP tab to refresh
        boolean vipRefresh = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Scans every broadcast Robolectric has recorded for the app, looking for the
            // VIP_PAY_RESULT_RECEIVIER action.
            vipRefresh |= MyValues.getInstance().VIP_PAY_RESULT_RECEIVIER.equals(i.getAction());
        }
        assertTrue(vipRefresh);

        // A 16-byte file named game.apk in the cache dir; the DownloadApkInfo below points at it
        // by directory and name.
        File apk = new File(app.getCacheDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[16]);
        }
        DownloadApkInfo info = new DownloadApkInfo();
        info.setSaveDir(app.getCacheDir().getPath() + "/");
        info.setSaveName("game.apk");
        info.setGameName("游戏");
        // The install-result broadcast makes the screen ask in an AlertDialog, and its positive
        // button must delete the file.
        app.sendBroadcast(new Intent(MyValues.getInstance().INSTALL_APP_RESULT)
                .putExtra(MyValues.getInstance().INSTALL_APP_RESULT_DEMO, info));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());

        // INDEX_EXIT_USER_RECEIVER with mark01 set to 111 must finish the screen.
        app.sendBroadcast(new Intent(MyValues.getInstance().INDEX_EXIT_USER_RECEIVER).putExtra("mark01", 111));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceReportsTheExitAndEndsTheProcess() {
        launch(new Intent());
        // The first back press only shows the exit toast. The second kills the process, sets
        // uploadStatus to end and sends the server an RJQD event with Status 0.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.common_message_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("end", SharepreferenceUtils.getSharedPreferencesToString("uploadStatus", ""));
        assertTrue(waitFor(() -> server.section("main").getAsJsonArray("events").toString()
                .contains("{\"Event\":\"RJQD\",\"Status\":0,")));
    }
}
