package com.zalrezo.gundam.loadstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.ScriptNewRunActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.host.AppHost;

public class LoadStateTest extends AppTest {

    private ScriptNewRunActivity openFavourites(String name, String pwd) {
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, name);
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, pwd);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        main.findViewById(R.id.my_rl).performClick();
        main.findViewById(R.id.user_centre_collect_rl).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ScriptNewRunActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScriptNewRunActivity.class, next).setup().get();
    }

    @Test
    public void explore() throws Exception {
        ScriptNewRunActivity act = openFavourites("alice", "alice123");
        ReDefaultSwipeRefreshLayout layout = act.findViewById(R.id.comm_swipe_refresh_ly);
        ListView list = layout.getmListView();
        System.out.println("texts0 " + AppHost.texts(act.getWindow().getDecorView()));
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getCount() > 1));
        System.out.println("count " + list.getCount() + " h=" + list.getHeight() + " last=" + list.getLastVisiblePosition() + " calls=" + server.calls("MyFavoriteListV5").size());
        AppHost.runFor(500);
        System.out.println("count " + list.getCount() + " h=" + list.getHeight() + " last=" + list.getLastVisiblePosition() + " calls=" + server.calls("MyFavoriteListV5").size());
        System.out.println("texts " + AppHost.texts(act.getWindow().getDecorView()));
        screenshot(act, "views_explore");
    }
}
