package com.zalrezo.gundam.tools.hszz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.tools.hszz.bean.RwGameFightList;
import com.zalrezo.gundam.tools.hszz.view.RwCardRecommonWebView;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;
import com.zalrezo.gundam.tools.hszz.view.activity.RwSearchActivity;
import com.zalrezo.gundam.tools.hszz.view.activity.RwVedioPlayerActivity;
import com.zalrezo.gundam.tools.hszz.view.vedioview.event.Event;
import com.zalrezo.gundam.view.search.SearchView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.host.AppHost;

/** The tool's hub, fight lists, fight search, recommend page and network change. */
public class HszzFightTest extends HszzTestBase {

    /**
     * Maps a list's rows to their fight ids, which assumes every row is a RwGameFightList.
     */
    private static List<Long> ids(ListView lv) {
        List<Long> out = new ArrayList<>();
        for (Object o : rows(lv)) out.add(((RwGameFightList) o).getGameFightID());
        return out;
    }

    @Test
    public void hubSwitchesTabsOpensSearchAndReturnsByExtra() {
        RwMainActivity hub = startTool(1);
        View pager = hub.findViewById(R.id.rw_fight_vp), web = hub.findViewById(R.id.rw_wv),
                cards = hub.findViewById(R.id.rw_car_group_adapter);
        hub.findViewById(R.id.rw_recommend_btn).performClick();
        // The recommend tab shows only the web page and hides the fight pager and the card groups.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE),
                Arrays.asList(pager.getVisibility(), web.getVisibility(), cards.getVisibility()));
        hub.findViewById(R.id.rw_car_group_adpter_btn).performClick();
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertTrue(hub.findViewById(R.id.rw_car_group_adpter_btn).isSelected());
        hub.findViewById(R.id.rw_fight_btn).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());

        hub.findViewById(R.id.search).performClick();
        // The search button starts RwSearchActivity, which is only recorded and not run here.
        assertEquals(RwSearchActivity.class.getName(),
                Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // from 1, nobody logged in: back to the main screen's find tab
        back(hub);
        Intent main = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(GunDamMainActivity.class.getName(), main.getComponent().getClassName());
        // The extra names SearchView's class, which is how the main screen is told to open its
        // find tab.
        assertEquals(SearchView.class.getName(), main.getStringExtra("main_view_class_key"));
        assertTrue(hub.isFinishing());

        // Started with 2, back just finishes and starts nothing.
        RwMainActivity other = startTool(2);
        back(other);
        assertTrue(other.isFinishing());
        assertEquals(null, Shadows.shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void newestAndHottestListTheirOrderFiveAPage() throws Exception {
        RwMainActivity hub = startTool(2);
        ListView newest = shownList(hub.findViewById(R.id.rw_fight_vp));
        // page 1 and, the list being short of the screen, page 2 at once
        assertEquals(Arrays.asList(1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 1007L, 1008L, 1009L, 1010L), ids(newest));
        assertEquals("0", last("GetGameFightList", "order"));
        assertEquals("5", last("GetGameFightList", "pagesize"));
        screenshot(hub, "hszz-fight-list");
        pullUp(newest);
        // Page 3 adds only two fights, making 12 rows.
        assertEquals(12, rows(newest).size());
        assertEquals("3", last("GetGameFightList", "currentpage"));
        // before is the index of the next call, so get(before) is the first request after the
        // pull-down.
        int before = server.calls("GetGameFightList").size();
        pullDown(newest);
        assertEquals("1", server.calls("GetGameFightList").get(before).q("currentpage"));
        // The refresh restarts from page 1, and the list again begins with page 1's five fights.
        assertEquals(Arrays.asList(1001L, 1002L, 1003L, 1004L, 1005L), ids(newest).subList(0, 5));

        hub.findViewById(R.id.rw_fight_tab_1).performClick();
        AppHost.runFor(1000);
        ListView hottest = all(hub.findViewById(R.id.rw_fight_vp), ListView.class).get(1);
        // The hottest tab sends order 1, against 0 for newest, and lists its fights in a different
        // order.
        assertEquals("1", last("GetGameFightList", "order"));
        assertEquals(Arrays.asList(1007L, 1010L, 1002L, 1004L, 1006L), ids(hottest).subList(0, 5));

        // a row opens its fight's video, showing rankings
        hottest.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(RwVedioPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Here the fight is keyed by the full class name; flag 0 is asserted, with -1 as the
        // default that would expose a missing extra.
        assertEquals(1007L, ((RwGameFightList) play.getParcelableExtra(RwGameFightList.class.getName())).getGameFightID());
        assertEquals(0, play.getIntExtra("flag", -1));
    }

    /**
     * Picks a search type from the popup, types the key, searches, waits on the clock and returns
     * the ids in the visible result list.
     */
    private List<Long> search(RwSearchActivity s, int typeId, String key) {
        s.findViewById(R.id.rw_search_type_tv).performClick();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(typeId).performClick();
        ((EditText) s.findViewById(R.id.rw_search_key_et)).setText(key);
        s.findViewById(R.id.rw_search_btn).performClick();
        AppHost.runFor(1000);
        return ids(shownList(s.findViewById(R.id.rw_searchview)));
    }

    @Test
    public void searchFindsPlayersAndTribesByType() throws Exception {
        RwMainActivity hub = startTool(2);
        hub.findViewById(R.id.search).performClick();
        RwSearchActivity s = next(hub, RwSearchActivity.class);

        ((EditText) s.findViewById(R.id.rw_search_key_et)).setText("  ");
        s.findViewById(R.id.rw_search_btn).performClick();
        // A key of only spaces counts as empty: a toast shows and no SearchGameFightList call is
        // made.
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("SearchGameFightList").isEmpty());

        assertEquals(Arrays.asList(1001L), search(s, R.id.rw_search_type_player_tv, "dragon"));
        // The player type sends keytype 1, the tribe type 2.
        assertEquals("1", last("SearchGameFightList", "keytype"));
        assertEquals(Arrays.asList(1002L, 1005L), search(s, R.id.rw_search_type_tribe_tv, "dragon"));
        // The all type returns the player match and the tribe matches together, and the
        // capitalised key still matches.
        assertEquals(Arrays.asList(1001L, 1002L, 1005L), search(s, R.id.rw_search_type_all_tv, "Dragon"));
        screenshot(s, "hszz-search-result");

        // the next page keeps the keyword and the type: 8 fights of the tribe Knights
        assertEquals(Arrays.asList(1001L, 1003L, 1004L, 1006L, 1007L, 1009L, 1010L, 1012L),
                search(s, R.id.rw_search_type_tribe_tv, "knights"));
        // Eight results from a five-a-page search mean page 2 was fetched, and it carries the same
        // keyword and keytype 2.
        assertEquals("2", last("SearchGameFightList", "currentpage"));
        assertEquals("knights", last("SearchGameFightList", "keyword"));
        assertEquals("2", last("SearchGameFightList", "keytype"));
    }

    @Test
    public void recommendPageShowsLoadingAndErrorAndGoesBack() {
        RwMainActivity hub = startTool(2);
        hub.findViewById(R.id.rw_recommend_btn).performClick();
        RwCardRecommonWebView page = (RwCardRecommonWebView) hub.findViewById(R.id.rw_wv);
        WebView web = all(page, WebView.class).get(0);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals("http://hszz.appgame.com/zuka?from=singlemessage&isappinstalled=0", shadow.getLastLoadedUrl());
        // Children 1 and 2 of the page are its loading view and its error view.
        View loading = page.getChildAt(1), error = page.getChildAt(2);

        // The client's callbacks are called directly to act out a page load.
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE),
                Arrays.asList(web.getVisibility(), loading.getVisibility(), error.getVisibility()));
        shadow.getWebViewClient().onReceivedError(web, -2, "no host", shadow.getLastLoadedUrl());
        // With an error received before the page finished, the finish leaves the error view shown
        // and hides the loading view; -2 is WebViewClient's host lookup error.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE),
                Arrays.asList(web.getVisibility(), loading.getVisibility(), error.getVisibility()));

        KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadow.setCanGoBack(true);
        page.onKey(web, KeyEvent.KEYCODE_BACK, backKey);
        // With history present, the key-down goes back inside the web view once.
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        // the same press's release neither goes back again nor leaves
        page.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!hub.isFinishing());
        page.onKey(web, KeyEvent.KEYCODE_BACK, backKey);
        // With no history left, a key-down finishes the hub.
        assertTrue(hub.isFinishing());
    }

    /**
     * EventBus finds onEventMainThread by its name and its event type, so the class and method
     * stay public.
     */
    public static class NetListener {
        public int events;

        public void onEventMainThread(Event.NetChangeEvent e) {
            events++;
        }
    }

    @Test
    public void networkChangePostsNetChangeEvent() {
        NetListener listener = new NetListener();
        EventBus.getDefault().register(listener);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // One broadcast must give exactly one event.
            assertTrue(waitFor(() -> listener.events == 1));
        } finally {
            // Unregistering in finally keeps the listener off the default bus for later tests,
            // even when the wait fails.
            EventBus.getDefault().unregister(listener);
        }
    }
}
