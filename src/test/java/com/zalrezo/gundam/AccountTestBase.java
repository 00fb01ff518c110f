package com.zalrezo.gundam;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import standin.host.AppHost;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account area's tests: the app started from GunDamMainActivity, logged out or with a stored user. */
public abstract class AccountTestBase extends AppTest {
    protected ActivityController<GunDamMainActivity> main;

    @Before
    public void freshSingletons() throws Exception {
        // Robolectric keeps the app's statics between tests: start each test as a new process would.
        setStatic(LoginManager.class, "manager");
        setStatic(PopupWindowManager.class, "instance");
        setStatic(EventBus.class, "defaultInstance");
    }

    private static void setStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The name and password a previous login stored; the app's start logs in with them. */
    protected static void storeLogin(String name, String pwd) {
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, name);
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, pwd);
    }

    protected GunDamMainActivity startMain() {
        main = Robolectric.buildActivity(GunDamMainActivity.class).setup();
        return main.get();
    }

    protected GunDamMainActivity startLoggedIn(String name, String pwd) {
        storeLogin(name, pwd);
        startMain();
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        return main.get();
    }

    /** The list's rows, without its footer. */
    protected static int rows(ListView l) {
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getFooterViewsCount();
    }

    /** The user scrolls to the list's end, where the next page loads. */
    protected static void scrollToEnd(ListView l) {
        l.setSelection(l.getCount() - 1);
        AppHost.runFor(500);
    }

    /** The last started activity of that class (earlier starts are dropped), or null. */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent found = null;
        Intent i;
        while ((i = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        return found;
    }

    /** Starts the activity of that class that the app asked for. */
    protected static <T extends Activity> T open(Class<T> cls) {
        Intent intent = started(cls);
        assertNotNull(cls.getSimpleName() + " started", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tab that needs a login, tapped while logged out: the main screen goes behind the login screen. */
    protected LoginChangeActivity openLoginFrom(int tabId) {
        main.get().findViewById(tabId).performClick();
        LoginChangeActivity login = open(LoginChangeActivity.class);
        main.pause().stop();
        return login;
    }

    protected static void typeAndLogin(LoginChangeActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** The main screen comes back with the intent that a finished login sent it. */
    protected void backToMain() {
        Intent intent = started(GunDamMainActivity.class);
        assertNotNull("main screen started", intent);
        main.newIntent(intent).restart().resume();
    }
}
