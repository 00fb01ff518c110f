package com.zalrezo.gundam.loadstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalrezo.gundam.AccountTestBase;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.ScriptNewRunActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import standin.StandInServer;

import standin.host.AppHost;

/** The load-state framework and the shared widgets, run through the screens that use them. */
public class LoadStateTest extends AccountTestBase {

    private static final String FAILED = "加载失败，点击重试";

    /** Logged in from the app's start, favourites opened from the my tab. */
    private ScriptNewRunActivity openFavourites() {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.my_rl).performClick();
        main.get().findViewById(R.id.user_centre_collect_rl).performClick();
        return open(ScriptNewRunActivity.class);
    }

    /** Makes MyFavoriteListV5 answer with a server error; returns the data to put back. */
    private JsonElement breakFavourites() {
        JsonElement favorites = server.section("account").remove("favorites");
        server.section("account").addProperty("favorites", "broken");
        return favorites;
    }

    private void mendFavourites(JsonElement favorites) {
        server.section("account").add("favorites", favorites);
    }

    private static String text(View root, int id) {
        TextView tv = root.findViewById(id);
        return tv == null || tv.getVisibility() != View.VISIBLE ? null : tv.getText().toString();
    }

    private static View failedView(View root) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, FAILED, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static PopupWindow latestPop() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private int pagesAsked(String page) {
        int n = 0;
        for (StandInServer.Call c : server.calls("MyFavoriteListV5")) {
            if (page.equals(c.q("currentpage"))) n++;
        }
        return n;
    }

    @Test
    public void loadMoreRetriesFailedPageFromFooterAndStopsAtLastPage() throws Exception {
        ScriptNewRunActivity act = openFavourites();
        ListView list = ((ReDefaultSwipeRefreshLayout) act.findViewById(R.id.comm_swipe_refresh_ly)).getmListView();
        assertTrue(waitFor(() -> list.getAdapter() != null && rows(list) == 10));

        // Page 2 fails: the 10 rows stay and the footer offers a retry.
        JsonElement favorites = breakFavourites();
        scrollToEnd(list);
        assertTrue(waitFor(() -> FAILED.equals(text(list, R.id.refresh_list_footer_tv))));
        assertEquals(10, rows(list));
        assertEquals(1, pagesAsked("2"));

        // A tap on the footer asks page 2 again; it is the last page, so the list stops there.
        mendFavourites(favorites);
        ((View) act.findViewById(R.id.refresh_list_footer_tv).getParent()).performClick();
        assertTrue(waitFor(() -> rows(list) == 13));
        assertEquals("已经是最后一页了", text(list, R.id.refresh_list_footer_tv));
        scrollToEnd(list);
        assertEquals(2, pagesAsked("2"));
        assertEquals(0, pagesAsked("3"));
        screenshot(act, "views_favourites_last_page");

        // The action bar's back ripple closes the screen.
        act.getActionBar().getCustomView().findViewById(R.id.ab_back_rv).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void failedFirstLoadShowsRetryViewThatLoadsAgain() throws Exception {
        JsonElement favorites = breakFavourites();
        ScriptNewRunActivity act = openFavourites();
        ReDefaultSwipeRefreshLayout layout = act.findViewById(R.id.comm_swipe_refresh_ly);
        View root = act.getWindow().getDecorView();
        assertTrue(waitFor(() -> failedView(root) != null));
        assertFalse(layout.isShown());
        screenshot(act, "views_load_failed");

        mendFavourites(favorites);
        ((View) failedView(root).getParent()).performClick();
        assertTrue(waitFor(() -> layout.isShown() && rows(layout.getmListView()) == 10));
        assertNull(failedView(root));
        assertEquals(2, pagesAsked("1"));
    }

    @Test
    public void waitPopCancelsTheLoginOnlyWhenTheUserClosesIt() throws Exception {
        startMain();
        LoginChangeActivity login = openLoginFrom(R.id.index_tx);
        typeAndLogin(login, "alice", "alice123");
        PopupWindow pop = latestPop();
        assertTrue(pop.isShowing());
        assertTrue(AppHost.texts(pop.getContentView()).contains(login.getString(R.string.login_ing)));
        screenshot(pop.getContentView(), "views_wait_pop");

        // The user closes the pop (what Back does to it): the login is dropped before its answer is taken.
        pop.dismiss();
        assertFalse(pop.isShowing());
        AppHost.runFor(1000);
        assertFalse(LoginManager.getInstance().isLogin());

        // Logging in again: the answer closes the new pop and the user stays logged in.
        typeAndLogin(login, "alice", "alice123");
        PopupWindow second = latestPop();
        assertNotSame(pop, second);
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin() && !second.isShowing()));
        assertEquals(2, server.calls("LoginV1").size());
    }
}
