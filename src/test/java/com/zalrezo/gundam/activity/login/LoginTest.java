/*
 * Exercises the login paths from GunDamMainActivity: the login screen, a stored login at start,
 * auto-login retries, relogin, the second-device kick, logout from the my tab and registration
 * through the web page's bridge. Each test checks the app side, through LoginManager and shared
 * preferences. It also checks the server side, through the calls StandInServer logged, such as
 * LoginV1's password and logintype.
 */
package com.zalrezo.gundam.activity.login;

import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.AccountTestBase;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ReLoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.view.activity.LoginRegisterWebActivity;
import com.zalrezo.util.MD5Util;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTestBase {

    /**
     * Climbs from index_title_tv through its parents to the enclosing IndexListView.
     * index_title_tv must sit inside one, or the walk reaches a null parent and throws.
     */
    private View indexView() {
        View v = main.get().findViewById(R.id.index_title_tv);
        while (!(v instanceof IndexListView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void loginScreenLogsInAndShowsIndexTab() throws Exception {
        startMain();
        LoginChangeActivity login = openLoginFrom(R.id.index_tx);
        screenshot(login, "login-screen");
        typeAndLogin(login, "alice", "alice123");
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        StandInServer.Call call = server.calls("LoginV1").get(0);
        // The server must get the MD5 of the typed password, compared case-insensitively, and
        // logintype 2 from this screen.
        assertEquals(MD5Util.MD5("alice123").toLowerCase(), call.q("password").toLowerCase());
        assertEquals("2", call.q("logintype"));
        assertTrue(login.isFinishing());
        // the password is stored as its MD5, never as typed
        assertEquals(MD5Util.MD5("alice123"),
                SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, ""));
        // the stored user reads back as the logged-in one
        assertEquals(1001, LoginManager.getInstance().readLoginInfo().getUserID());
        // The message count 3 comes from alice's login answer.
        assertEquals("3", LoginManager.getInstance().getMsgNum());
        backToMain();
        assertEquals(View.VISIBLE, indexView().getVisibility());
        // Back on the main screen, the index tab loads alice's favorites once, with her user id
        // 1001.
        assertTrue(waitFor(() -> server.calls("MyFavoriteListV5").size() == 1));
        assertEquals("1001", server.calls("MyFavoriteListV5").get(0).q("userid"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        startMain();
        LoginChangeActivity login = openLoginFrom(R.id.my_rl);
        // An empty name and an empty password are each refused with their own toast before any
        // request, so LoginV1 stays uncalled.
        typeAndLogin(login, "", "alice123");
        assertEquals(login.getString(R.string.login_name_empty), ShadowToast.getTextOfLatestToast());
        typeAndLogin(login, "bob", "");
        assertEquals(login.getString(R.string.login_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("LoginV1").isEmpty());
        typeAndLogin(login, "bob", "wrong");
        // A wrong password does reach the server. Its error text shows as a toast, and the screen
        // stays open for another try.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoginManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        // the same screen then logs the right password in
        typeAndLogin(login, "bob", "bob456");
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        assertEquals("Bob", LoginManager.getInstance().getmInfo().getNickName());
    }

    @Test
    public void storedUserIsLoggedInAtStartWithoutTheScreen() {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.index_tx).performClick();
        // With a stored login, the index tap must not open LoginChangeActivity.
        assertEquals(null, started(LoginChangeActivity.class));
        assertEquals(View.VISIBLE, indexView().getVisibility());
    }

    @Test
    public void storedMd5IsSentAsItIs() {
        // A 32-char hex password stored as is must be sent unchanged, not hashed again.
        startLoggedIn("bob", "3773e2bedf373fb9a180803edee0e979");
        assertEquals("3773e2bedf373fb9a180803edee0e979", server.calls("LoginV1").get(0).q("password"));
    }

    @Test
    public void autoLoginRetriesTenTimesThenTimesOut() {
        // Every LoginV1 call fails. Auto login makes one attempt plus ten retries, 11 calls in
        // all, then clears the stored name; the default x tells an empty name from a missing key.
        server.route("LoginV1", call -> {
            throw new IllegalStateException("down");
        });
        storeLogin("alice", "alice123");
        startMain();
        assertTrue(waitFor(() -> server.calls("LoginV1").size() == 11
                && "".equals(SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, "x"))));
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void reloginWithoutAStoredUserWaitsForOne() {
        startMain();
        // The first request finds no stored user and logs nobody in. After a user is stored, the
        // second request logs in with the stored MD5.
        ReLoginManager.getInstance().requestService();
        storeLogin("alice", MD5Util.MD5("alice123"));
        ReLoginManager.getInstance().requestService();
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        assertEquals(MD5Util.MD5("alice123").toLowerCase(), server.calls("LoginV1").get(0).q("password").toLowerCase());
    }

    @Test
    public void secondDeviceIsKickedAndThisOneLogsIn() throws Exception {
        // A session for user 1001 on another device, so alice's login must kick it. MutualKick
        // then carries that session id, and the stored session ends up with this device's UUID and
        // the session id the app holds.
        JsonObject other = new JsonObject();
        other.addProperty("SessionId", "S-other");
        other.addProperty("DeviceCode", "other-device");
        other.addProperty("DeviceModel", "Pad");
        server.section("account").getAsJsonObject("sessions").add("1001", other);
        startMain();
        LoginChangeActivity login = openLoginFrom(R.id.index_tx);
        typeAndLogin(login, "alice", "alice123");
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        StandInServer.Call kick = server.calls("MutualKick").get(0);
        assertEquals("S-other", kick.q("sessionid"));
        assertEquals("1001", kick.q("userid"));
        JsonObject session = server.section("account").getAsJsonObject("sessions").getAsJsonObject("1001");
        assertEquals(Util.getUUID(), session.get("DeviceCode").getAsString());
        assertEquals(session.get("SessionId").getAsString(), LoginManager.getInstance().getmInfo().getUserSessionId());
        backToMain();
        assertEquals(View.VISIBLE, indexView().getVisibility());
    }

    @Test
    public void logoutFromMyTabOpensTheLoginScreen() {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.my_rl).performClick();
        // Logout clears the login and the stored info, and opens LoginChangeActivity with
        // LOGIN_TYPE_KEY set to 1.
        main.get().findViewById(R.id.user_centre_logout_btn).performClick();
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals(null, LoginManager.getInstance().readLoginInfo());
        assertEquals(1, started(LoginChangeActivity.class).getIntExtra(LoginManager.LOGIN_TYPE_KEY, 0));
    }

    @Test
    public void registerPageLogsTheNewUserIn() throws Exception {
        startMain();
        LoginChangeActivity login = openLoginFrom(R.id.index_tx);
        login.findViewById(R.id.login_register_tv).performClick();
        LoginRegisterWebActivity register = open(LoginRegisterWebActivity.class);
        WebView web = (WebView) register.findViewById(R.id.login_register_web);
        String page = Shadows.shadowOf(web).getLastLoadedUrl();
        // The register page loads from the server's Register path; the test then makes the page's
        // RegisterV1 request itself over HTTP.
        assertTrue(page, page.startsWith(server.baseUrl() + "/Register?"));
        // what the page's script does: register, then hand the answer to the app's bridge
        String answer;
        try (InputStream in = new URL(server.baseUrl() + "/api/RegisterV1?username=carol&password=carol789&devicecode="
                + Util.getUUID()).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        LoginRegisterWebActivity.RegisterJsCallAndroid bridge = (LoginRegisterWebActivity.RegisterJsCallAndroid)
                Shadows.shadowOf(web).getJavascriptInterface(LoginRegisterWebActivity.JS_CALL_ANDROID);
        // Handing the answer to the bridge logs carol in, finishes the register screen and starts
        // the main screen with IndexListView as its tab extra.
        bridge.registerSuccess("carol", "carol789", answer);
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        assertEquals("carol", LoginManager.getInstance().getmInfo().getUserName());
        assertTrue(register.isFinishing());
        assertEquals(IndexListView.class.getName(),
                started(GunDamMainActivity.class).getStringExtra("main_view_class_key"));
    }
}
