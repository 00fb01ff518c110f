package com.zalrezo.gundam;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PreparaLoadManager;
import com.zalrezo.gundam.manager.TopicManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/** The find area's tests: the app started from GunDamMainActivity as a new process. */
public abstract class FindTestBase extends AppTest {

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps the app's statics between tests
        for (Class<?> c : new Class<?>[] {LoginManager.class, PreparaLoadManager.class,
                DownloadGameApkManager.class, TopicManager.class}) {
            Field f = c.getDeclaredField("manager");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        GunDamMainActivity.mLockSearchView = true;
    }

    /** The main screen; with a name, the user a previous login stored, logged in by the app's start. */
    protected GunDamMainActivity startMain(String name, String pwd) {
        if (name != null) {
            SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, name);
            SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, pwd);
        }
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        if (name != null) {
            assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        }
        return main;
    }

    /** Taps the find tab and waits for the presets' two tools. */
    protected static ListView findTabTools(GunDamMainActivity main) {
        main.findViewById(R.id.find_tx).performClick();
        ListView tools = (ListView) main.findViewById(R.id.search_tool_lv);
        assertTrue(waitFor(() -> tools.getAdapter().getCount() == 2));
        return tools;
    }
}
