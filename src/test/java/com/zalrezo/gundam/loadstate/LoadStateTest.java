package com.zalrezo.gundam.loadstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.ScriptNewRunActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.view.search.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.StandInServer;
import standin.host.AppHost;

/** The load-state framework and list widgets, run through the favourites screen (ScriptNewRunActivity). */
public class LoadStateTest extends AppTest {

    /** Logs in through the app's start, then opens favourites from the my tab. */
    private ScriptNewRunActivity openFavourites(String name, String pwd) {
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, name);
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, pwd);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        main.findViewById(R.id.my_rl).performClick();
        main.findViewById(R.id.user_centre_collect_rl).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ScriptNewRunActivity.class, next).setup().get();
    }

    /** Makes MyFavoriteListV5 answer with a server error; returns the data to put back. */
    private JsonElement breakFavourites() {
        JsonElement favorites = server.section("account").remove("favorites");
        server.section("account").addProperty("favorites", "broken");
        return favorites;
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    private static String text(View root, int id) {
        TextView tv = root.findViewById(id);
        return tv == null || tv.getVisibility() != View.VISIBLE ? null : tv.getText().toString();
    }

    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        AppHost.runFor(300);
    }

    private static int pagesAsked(StandInServer server, String page) {
        int n = 0;
        for (StandInServer.Call c : server.calls("MyFavoriteListV5")) {
            if (page.equals(c.q("currentpage"))) n++;
        }
        return n;
    }

    @Test
    public void loadMoreRetriesFailedPageFromFooterAndStopsAtLastPage() throws Exception {
        ScriptNewRunActivity act = openFavourites("alice", "alice123");
        ListView list = ((ReDefaultSwipeRefreshLayout) act.findViewById(R.id.comm_swipe_refresh_ly)).getmListView();
        assertTrue(waitFor(() -> list.getAdapter() != null && rows(list) == 10));

        // Page 2 fails: the 10 rows stay and the footer offers a retry.
        JsonElement favorites = breakFavourites();
        scrollToEnd(list);
        assertTrue(waitFor(() -> "加载失败，点击重试".equals(text(list, R.id.refresh_list_footer_tv))));
        assertEquals(10, rows(list));
        assertEquals(1, pagesAsked(server, "2"));

        // A tap on the footer asks page 2 again; it is the last page, so the list stops there.
        server.section("account").add("favorites", favorites);
        ((View) act.findViewById(R.id.refresh_list_footer_tv).getParent()).performClick();
        assertTrue(waitFor(() -> rows(list) == 13));
        assertEquals("已经是最后一页了", text(list, R.id.refresh_list_footer_tv));
        scrollToEnd(list);
        assertEquals(2, pagesAsked(server, "2"));
        assertEquals(0, pagesAsked(server, "3"));
        screenshot(act, "views_favourites_last_page");

        // The action bar's back ripple closes the screen.
        act.getActionBar().getCustomView().findViewById(R.id.ab_back_rv).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void failedFirstLoadShowsRetryViewThatLoadsAgain() throws Exception {
        JsonElement favorites = breakFavourites();
        ScriptNewRunActivity act = openFavourites("alice", "alice123");
        ReDefaultSwipeRefreshLayout layout = act.findViewById(R.id.comm_swipe_refresh_ly);
        View root = act.getWindow().getDecorView();
        assertTrue(waitFor(() -> "加载失败，点击重试".equals(text(root, R.id.loadstate_failed_tv))));
        assertFalse(layout.isShown());
        screenshot(act, "views_load_failed");

        server.section("account").add("favorites", favorites);
        ((View) act.findViewById(R.id.loadstate_failed_tv).getParent()).performClick();
        assertTrue(waitFor(() -> layout.isShown() && rows(layout.getmListView()) == 10));
        assertEquals(null, act.findViewById(R.id.loadstate_failed_tv));
        assertEquals(2, pagesAsked(server, "1"));
    }

    @Test
    public void emptyFavouritesLeadToTheFindTab() throws Exception {
        ScriptNewRunActivity act = openFavourites("bob", "bob456");
        View root = act.getWindow().getDecorView();
        assertTrue(waitFor(() -> "这里还没有脚本".equals(text(root, R.id.loadstate_empty_tv))));
        screenshot(act, "views_empty");

        act.findViewById(R.id.loadstate_empty_btn).performClick();
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(GunDamMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SearchView.class.getName(), next.getStringExtra("main_view_class_key"));
    }
}
