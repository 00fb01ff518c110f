package com.zalrezo.gundam.tools.hszz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.bean.RwGameFightList;
import com.zalrezo.gundam.tools.hszz.bean.RwLikeCategoryForAdapterInfo;
import com.zalrezo.gundam.tools.hszz.view.RwCardGroupAdapterMoreView;
import com.zalrezo.gundam.tools.hszz.view.RwCardGroupAdapterView;
import com.zalrezo.gundam.tools.hszz.view.activity.RwCardGroupActivity;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;
import com.zalrezo.gundam.tools.hszz.view.activity.RwVedioPlayerActivity;
import com.zalrezo.gundam.tools.hszz.view.vedioview.RwVedioPlayerView;
import com.zalrezo.gundam.tools.hszz.view.widget.RwCardOddItemView;
import com.zalrezo.gundam.tools.hszz.view.widget.cardgroup.RwCardGroupContentForSimilarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.host.AppHost;

/** The card-group browser, the deck detail and the fight video player. */
public class HszzCardGroupTest extends HszzTestBase {

    /**
     * Each row is cast to MenuListBean, so an adapter holding other row types would throw
     * ClassCastException here.
     */
    private static List<String> rowNames(ListView lv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(lv)) out.add(((RwCardGroupAdapterList_item_Entity.MenuListBean) o).getName());
        return out;
    }

    private static List<Long> deckIds(List<Object> decks) {
        List<Long> out = new ArrayList<>();
        for (Object o : decks) out.add(((RwCardGroupAdapterDeckIDListBean) o).getID());
        return out;
    }

    /** The card-group tab with row `row` of the first menu opened. */
    private View openRow(RwMainActivity hub, int row) {
        hub.findViewById(R.id.rw_car_group_adpter_btn).performClick();
        // Lets the menu request answer before the list is read.
        AppHost.runFor(1000);
        View tab = hub.findViewById(R.id.rw_car_group_adapter);
        // The first ListView inside the tab holds the first menu's rows.
        ListView lv = all(tab, ListView.class).get(0);
        // Position and id are both passed as row, so the click handler sees the same index either
        // way.
        lv.performItemClick(lv.getChildAt(row), row, row);
        AppHost.runFor(300);
        return tab;
    }

    /** The detail of deck 101 (first deck of the first row). */
    private RwCardGroupActivity openDeck101(RwMainActivity hub) {
        // shown keeps only the visible views with the id; the first one is deck 101, the first
        // deck of row 0.
        shown(openRow(hub, 0), R.id.rwcardgroupitem4typeview_item_all).get(0).performClick();
        return next(hub, RwCardGroupActivity.class);
    }

    @Test
    public void cardGroupTabShowsMenusRowsAndMore() throws Exception {
        RwMainActivity hub = startTool(2);
        // Row 1 of the first menu is 巨人流, the row whose "more" is opened further down.
        View tab = openRow(hub, 1);
        assertTrue(AppHost.texts(tab.findViewById(R.id.rw_card_group_head)).containsAll(Arrays.asList("天梯卡组", "竞技场卡组")));
        ListView rowsOfMenu1 = all(tab, ListView.class).get(0);
        assertEquals(Arrays.asList("4000杯以上 /a", "巨人流", "皮卡流"), rowNames(rowsOfMenu1));
        // last reads a query value from the most recent call to that method.
        assertEquals("1", last("GetSecMenu", "menuid"));
        // the opened row shows its two decks and, its ThreeLast being 0, "more"
        assertEquals(2, shown(tab, R.id.rwcardgroupitem4typeview_item_all).size());
        assertEquals(1, shown(tab, R.id.rw_card_group_adapter_more).size());
        screenshot(hub, "hszz-card-group");

        // The clock runs on so the GetThreeMenu pages can answer.
        shown(tab, R.id.rw_card_group_adapter_more).get(0).performClick();
        AppHost.runFor(1000);
        View more = tab.findViewById(R.id.rw_card_group_more);
        assertTrue(more.isShown());
        assertEquals("巨人流", ((TextView) more.findViewById(R.id.rwcardgroupadaptermoreview_title)).getText().toString());
        ListView moreList = all(more, ListView.class).get(0);
        // 8 a page: page 2 follows at once on the short screen
        assertEquals(10, rows(moreList).size());
        // 12 is the opened row's menu id; page 2 being the last one asked means 10 rows came from
        // 8 on page 1 and 2 on page 2.
        assertEquals("12", last("GetThreeMenu", "menuid"));
        assertEquals("2", last("GetThreeMenu", "currentpage"));
        moreList.performItemClick(moreList.getChildAt(0), 0, 0);
        // The tapped deck travels as a parcelable keyed by the bean's simple class name; the first
        // row of the more list is deck 200.
        Intent deck = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(200L, ((RwCardGroupAdapterDeckIDListBean) deck.getParcelableExtra(
                RwCardGroupAdapterDeckIDListBean.class.getSimpleName())).getID());

        // Back first closes the more view and leaves the activity running.
        back(hub);
        assertFalse(more.isShown());
        assertFalse(hub.isFinishing());
        // the more view's own back, with no show-more listener, brings the menus back too
        ((RwCardGroupAdapterView) tab).setShowMoreListener(null);
        shown(tab, R.id.rw_card_group_adapter_more).get(0).performClick();
        AppHost.runFor(1000);
        more.findViewById(R.id.btn_back).performClick();
        assertFalse(more.isShown());
        assertTrue(tab.findViewById(R.id.rw_card_group_head).isShown());
        assertTrue(tab.findViewById(R.id.common_card_group_adpter_viewpager).isShown());

        // the second menu's page
        RecyclerView head = all(tab, RecyclerView.class).get(0);
        // Child 1 of the head RecyclerView is the second menu.
        head.getChildAt(1).performClick();
        AppHost.runFor(1000);
        assertEquals("2", last("GetSecMenu", "menuid"));
        // Each menu has its own ListView, so the second menu's rows are in the second one.
        assertEquals(Arrays.asList("竞技场8"), rowNames(all(tab, ListView.class).get(1)));
    }

    @Test
    public void moreListFirstFilledByAppendingOpensTheTappedDeck() {
        RwMainActivity hub = startTool(2);
        // A more view built on its own with menu id 12 and one deck added, with no load having
        // filled it before.
        RwCardGroupAdapterMoreView more = new RwCardGroupAdapterMoreView(hub);
        more.setMenuId(12);
        more.addNotifyDataSetChanged(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "{\"ID\":300,\"DeckIDList\":[]}", RwCardGroupAdapterDeckIDListBean.class))));
        ListView list = all(more, ListView.class).get(0);
        // A null view is passed, so the item click works from the position alone.
        list.performItemClick(null, 0, 0);
        Intent deck = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(300L, ((RwCardGroupAdapterDeckIDListBean) deck.getParcelableExtra(
                RwCardGroupAdapterDeckIDListBean.class.getSimpleName())).getID());
    }

    @Test
    public void deckDetailShowsSchoolFightsAnalysisAndSimilarDecks() throws Exception {
        RwCardGroupActivity detail = openDeck101(startTool(2));
        View root = detail.getWindow().getDecorView();
        assertTrue(AppHost.texts(detail.findViewById(R.id.card_group_top_ly)).containsAll(Arrays.asList("野猪速攻", "胜率：58%", "3.3")));
        // The detail asks for its fights with menuid set to the deck's id 101 and categoryid 1.
        assertEquals("101", last("GetCategoryVedio", "menuid"));
        assertEquals("1", last("GetCategoryVedio", "categoryid"));
        ListView school = all(root, ListView.class).get(0);
        List<Long> fights = new ArrayList<>();
        for (Object o : rows(school)) fights.add(((RwGameFightList) o).getGameFightID());
        assertEquals(Arrays.asList(1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 1007L), fights);
        // Seven fights and a last page of 2 show that the second page was fetched straight after
        // the first.
        assertEquals("2", last("GetCategoryVedio", "currentpage"));
        screenshot(detail, "hszz-deck-detail");

        // Switches the detail to its analysis section.
        detail.findViewById(R.id.rw_fight_info).performClick();
        assertEquals("野猪骑士快速推塔，配合法术清场；对手出建筑时换路进攻。",
                ((TextView) detail.findViewById(R.id.rw_explain_analysis_tv)).getText().toString());
        ViewGroup counters = (ViewGroup) detail.findViewById(R.id.rw_explain_counter_ly);
        // The first counter row holds four child views.
        assertEquals(4, ((ViewGroup) counters.getChildAt(0)).getChildCount());

        detail.findViewById(R.id.rw_same_card).performClick();
        AppHost.runFor(1000);
        assertEquals("1", last("GetLikeCategory", "categoryid"));
        // The similar decks list sits inside the first RwCardGroupContentForSimilarView.
        ListView similar = all(all(root, RwCardGroupContentForSimilarView.class).get(0), ListView.class).get(0);
        List<Object> pairs = rows(similar);
        assertEquals(2, pairs.size());
        RwLikeCategoryForAdapterInfo first = (RwLikeCategoryForAdapterInfo) pairs.get(0);
        RwLikeCategoryForAdapterInfo second = (RwLikeCategoryForAdapterInfo) pairs.get(1);
        // Similar decks are paired two to a row: the three decks 102, 103 and 104 fill two rows,
        // and the second row has no right deck.
        assertEquals(Arrays.asList(102L, 103L, 104L, null),
                Arrays.asList(first.infoLeft.getID(), first.infoRight.getID(), second.infoLeft.getID(), second.infoRight));
        // The right half of row 0 opens deck 103 rather than the row as a whole.
        similar.getChildAt(0).findViewById(R.id.rw_cardgroup_content_for_similar_itemview_right).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(103L, ((RwCardGroupAdapterDeckIDListBean) next.getParcelableExtra(
                RwCardGroupAdapterDeckIDListBean.class.getSimpleName())).getID());
    }

    private static MediaPlayer player(RwVedioPlayerActivity a) {
        try {
            // Reads the private field named player; if it is renamed, this fails with
            // IllegalStateException.
            Field f = RwVedioPlayerView.class.getDeclaredField("player");
            f.setAccessible(true);
            return (MediaPlayer) f.get(a.findViewById(R.id.ahvp_video_layout));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void schoolFightPlaysWithBothDecksAndOdds() throws Exception {
        RwCardGroupActivity detail = openDeck101(startTool(2));
        // The first visible check view belongs to fight 1001, which the next assert confirms.
        shown(detail.getWindow().getDecorView(), R.id.check).get(0).performClick();
        RwVedioPlayerActivity p = next(detail, RwVedioPlayerActivity.class);
        assertEquals("1001", last("GetGameFightDetail", "gamefightid"));
        View info = p.findViewById(R.id.rw_vedio_player_info_root);
        assertTrue(AppHost.texts(info).containsAll(Arrays.asList("DragonSlayer", "Bob", "Knights", "Wizards", "/a 4200")));
        // Each odds view in the info area must have eight children.
        for (RwCardOddItemView odds : all(info, RwCardOddItemView.class)) assertEquals(8, odds.getChildCount());

        // the surface comes up; on mobile data the player asks before it plays
        ShadowSurfaceView.FakeSurfaceHolder holder =
                Shadows.shadowOf((SurfaceView) p.findViewById(R.id.hszz_vpv_surface_view)).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that changes the holder's list during
        // surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        // Playback waits behind this prompt until continue is tapped.
        assertTrue(p.findViewById(R.id.hszz_vpv_234g_ly).isShown());
        p.findViewById(R.id.hszz_vpv_234g_continue_tv).performClick();
        assertTrue(waitFor(() -> player(p).isPlaying()));
        screenshot(p, "hszz-player");
        View pauseOrPlay = p.findViewById(R.id.hszz_vpv_pause_or_continue);
        pauseOrPlay.performClick();
        assertFalse(player(p).isPlaying());
        pauseOrPlay.performClick();
        assertTrue(player(p).isPlaying());
        AppHost.runFor(2500);
        // 2.5 seconds of play shows as 00:02, so part-seconds are dropped; the fight is 60 seconds
        // long, shown as 01:00.
        assertEquals("00:02", ((TextView) p.findViewById(R.id.hszz_vpv_current_time_tv)).getText().toString());
        assertEquals("01:00", ((TextView) p.findViewById(R.id.hszz_vpv_total_time_tv)).getText().toString());

        // full screen, and back returns to the normal size
        View video = p.findViewById(R.id.ahvp_video_layout);
        // Taken before full screen so the height can be compared after back.
        int normal = video.getLayoutParams().height;
        p.findViewById(R.id.hszz_vpv_full_screen_iv).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        // In full screen, back only restores the size and does not finish the player.
        p.onBackPressed();
        assertEquals(normal, video.getLayoutParams().height);
        assertFalse(p.isFinishing());

        // the network goes: NetChangeEvent pauses and shows the no-network layout
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network plus the connectivity broadcast is what brings up the no-network
        // layout.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> p.findViewById(R.id.hszz_vpv_not_network_ly).isShown()));
        assertFalse(player(p).isPlaying());
    }

    @Test
    public void fightWithoutDetailShowsRetryText() {
        RwMainActivity hub = startTool(2);
        ListView newest = all(hub.findViewById(R.id.rw_fight_vp), ListView.class).get(0);
        newest.getAdapter().getView(2, null, newest).performClick();
        RwVedioPlayerActivity p = next(hub, RwVedioPlayerActivity.class);
        assertEquals("1003", last("GetGameFightDetail", "gamefightid"));
        View fail = p.findViewById(R.id.rw_avp_info_fail_tv);
        assertTrue(fail.isShown());
        fail.performClick();
        // A tap on the fail text asks for the detail a second time, and the text stays shown
        // because that request fails again.
        assertTrue(waitFor(() -> server.calls("GetGameFightDetail").size() == 2 && fail.isShown()));
    }
}
