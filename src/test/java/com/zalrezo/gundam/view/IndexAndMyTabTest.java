/*
 * Drives the main screen's index and my tabs as a signed-in user and checks the favourites list,
 * the user-centre entries and the message screens against the server's recorded calls. Each test
 * starts with startLoggedIn, clicks views by id, and polls with waitFor until the asynchronous
 * loads settle before it asserts row counts or shown text. Two accounts give two cases: alice's
 * favourites give ten rows, then thirteen after a second page, while bob's give the empty state.
 * The private helpers reach the swipe layout's list, fire its refresh listener through reflection,
 * and search a window's texts.
 */
package com.zalrezo.gundam.view;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.gundam.AccountTestBase;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.MyMessageActivity;
import com.zalrezo.gundam.activity.ScriptNewRunActivity;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.view.search.SearchView;
import com.zalrezo.gundam.vip.manager.VipFloatViewManager;
import com.zalrezo.gundam.vip.view.activity.AccountInsureActivity;
import com.zalrezo.gundam.vip.view.activity.MessageCheckActivity;
import com.zalrezo.gundam.vip.view.activity.MessageNoticeActivity;
import com.zalrezo.gundam.vip.view.activity.VipInsureScheduleActivity;
import com.zalrezo.gundam.vip.view.activity.VipPayRecordsActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class IndexAndMyTabTest extends AccountTestBase {

    /**
     * Takes the list held by the swipe layout under root; the cast throws if that id resolves to
     * another layout type.
     */
    private static ListView list(View root) {
        return ((ReDefaultSwipeRefreshLayout) root.findViewById(R.id.comm_swipe_refresh_ly)).getmListView();
    }

    /** The user pulls the list down. */
    private static void pullDown(View root) throws Exception {
        // Reads SwipeRefreshLayout's private listener field so that onRefresh runs the same
        // refresh a pull gesture would, without simulating touch; it throws if the field is not
        // found.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(root.findViewById(R.id.comm_swipe_refresh_ly))).onRefresh();
    }

    /**
     * True only when one whole entry of the window's texts equals text, because contains compares
     * list elements rather than substrings.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.texts(a.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void indexTabListsFavouritesPagesAndRunsARow() throws Exception {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.index_tx).performClick();
        ListView l = list(main.get().findViewById(R.id.main_ly));
        // The first page of favourites gives ten rows.
        assertTrue(waitFor(() -> rows(l) == 10));
        assertTrue(shows(main.get(), "Alice的收藏"));
        screenshot(main.get(), "index-tab");
        scrollToEnd(l);
        // Scrolling to the end asks for page two, which adds three rows (10 + 3 = 13), so the
        // second recorded call, at index 1, must carry currentpage 2.
        assertTrue(waitFor(() -> rows(l) == 13));
        assertEquals("2", server.calls("MyFavoriteListV5").get(1).q("currentpage"));
        // Back at the top, a pull-down reloads from page one: the third call carries currentpage 1
        // and the list drops from 13 back to 10 rows rather than appending.
        l.setSelection(0);
        pullDown(main.get().findViewById(R.id.main_ly));
        assertTrue(waitFor(() -> server.calls("MyFavoriteListV5").size() == 3 && rows(l) == 10));
        assertEquals("1", server.calls("MyFavoriteListV5").get(2).q("currentpage"));
        // Clicking the first row must add a float view; it is removed afterwards because the
        // manager's single instance is shared with every later test.
        l.getAdapter().getView(0, null, l).performClick();
        assertFalse(VipFloatViewManager.getInstance().isEmpty());
        VipFloatViewManager.getInstance().removeFloatView();
    }

    @Test
    public void emptyFavouritesShowTheEmptyViewThatOpensFind() {
        startLoggedIn("bob", "bob456");
        main.get().findViewById(R.id.index_tx).performClick();
        assertTrue(waitFor(() -> shows(main.get(), main.get().getString(R.string.loadstate_empty_new_run))));
        // The empty view's button must leave the SearchView child visible and every other child of
        // the main layout not visible.
        main.get().findViewById(R.id.loadstate_empty_btn).performClick();
        ViewGroup tabs = (ViewGroup) main.get().findViewById(R.id.main_ly);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals(tabs.getChildAt(i) instanceof SearchView, tabs.getChildAt(i).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void myTabShowsTheUserAndOpensEachEntry() throws Exception {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.my_rl).performClick();
        assertTrue(shows(main.get(), "Alice"));
        assertTrue(shows(main.get(), "3条新消息"));
        // Waits until the logout button has a height, so the screenshot is taken after the page is
        // laid out.
        assertTrue(waitFor(() -> main.get().findViewById(R.id.user_centre_logout_btn).getHeight() > 0));
        screenshot(main.get(), "my-tab");
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], and the
        // simple name labels a failed assertion.
        int[] ids = {R.id.user_centre_collect_rl, R.id.user_centre_message_rl, R.id.user_centre_pay_record_rl,
                R.id.user_centre_insure_rl};
        Class<?>[] screens = {ScriptNewRunActivity.class, MyMessageActivity.class, VipPayRecordsActivity.class,
                VipInsureScheduleActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.get().findViewById(ids[i]).performClick();
            assertNotNull(screens[i].getSimpleName(), started((Class<? extends Activity>) screens[i]));
        }
    }

    @Test
    public void favouritesAppendPagesAndKeepRowsOnFailure() throws Exception {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.my_rl).performClick();
        main.get().findViewById(R.id.user_centre_collect_rl).performClick();
        ScriptNewRunActivity fav = open(ScriptNewRunActivity.class);
        ListView l = list(fav.getWindow().getDecorView());
        assertTrue(waitFor(() -> rows(l) == 10));
        screenshot(fav, "favourites");
        scrollToEnd(l);
        assertTrue(waitFor(() -> rows(l) == 13));
        // From here every favourites request throws, so the refresh below fails.
        server.route("MyFavoriteListV5", call -> {
            throw new IllegalStateException("down");
        });
        pullDown(fav.getWindow().getDecorView());
        // The third call is the failed refresh; the footer then shows the failure text, and the
        // list keeps its 13 rows rather than being cleared.
        assertTrue(waitFor(() -> server.calls("MyFavoriteListV5").size() == 3
                && fav.getString(R.string.refresh_list_failed).equals(
                ((TextView) fav.findViewById(R.id.refresh_list_footer_tv)).getText().toString())));
        assertEquals(13, rows(l));
    }

    @Test
    public void emptyFavouritesOpenTheFindTab() {
        startLoggedIn("bob", "bob456");
        main.get().findViewById(R.id.my_rl).performClick();
        main.get().findViewById(R.id.user_centre_collect_rl).performClick();
        ScriptNewRunActivity fav = open(ScriptNewRunActivity.class);
        assertTrue(waitFor(() -> shows(fav, fav.getString(R.string.loadstate_empty_new_run))));
        fav.findViewById(R.id.loadstate_empty_btn).performClick();
        // The empty button starts the main activity with SearchView's class name under
        // main_view_class_key.
        assertEquals(SearchView.class.getName(),
                started(GunDamMainActivity.class).getStringExtra("main_view_class_key"));
    }

    @Test
    public void messagesShowNoticesClaimsAndComments() throws Exception {
        startLoggedIn("alice", "alice123");
        main.get().findViewById(R.id.my_rl).performClick();
        main.get().findViewById(R.id.user_centre_message_rl).performClick();
        MyMessageActivity msg = open(MyMessageActivity.class);
        ListView notices = list(msg.findViewById(R.id.viewPager));
        // Four rows: the first opens a notice and the next three open claim checks; the request is
        // sent with alice's id 1001.
        assertTrue(waitFor(() -> rows(notices) == 4));
        assertEquals("1001", server.calls("GetNoticeMsg").get(0).q("userid"));
        screenshot(msg, "messages-notifications");

        notices.getAdapter().getView(0, null, notices).performClick();
        MessageNoticeActivity notice = open(MessageNoticeActivity.class);
        assertTrue(shows(notice, "系统公告"));
        // status[i] is the claim shown by row i + 1: only the completed claim (i == 1) shows the
        // result and how-to-use lines, only the rejected one (i == 2) shows the reason and the
        // resubmit button, and the pending one shows neither.
        String[] status = {"未审核", "已完成", "未通过"};
        MessageCheckActivity check = null;
        for (int i = 0; i < 3; i++) {
            notices.getAdapter().getView(i + 1, null, notices).performClick();
            check = open(MessageCheckActivity.class);
            assertTrue(status[i], shows(check, status[i]));
            assertEquals(status[i], i == 1, shows(check, "审核结果："));
            assertEquals(status[i], i == 1, shows(check, check.getString(R.string.message_check_use_way)));
            assertEquals(status[i], i == 2, shows(check, "未通过原因："));
            assertEquals(status[i], i == 2, shows(check, check.getString(R.string.message_check_again_commit)));
        }
        // check now holds the last, rejected claim, so its reason and resubmit button are the ones
        // that are present.
        assertTrue(shows(check, "截图不清晰，请重新提交"));
        check.findViewById(R.id.message_check_activity_ll_again_commit).performClick();
        AccountInsureActivity insure = open(AccountInsureActivity.class);
        assertTrue(shows(insure, "游戏账号：gd_player_8803"));

        msg.findViewById(R.id.my_message_activity_comment_ll).performClick();
        // Switching to the comments tab; the main looper is advanced one second so tasks posted
        // with a delay run before the wait.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waitFor(() -> shows(msg, "脚本很好用") && shows(msg, "求更新")));
        assertEquals("1001", server.calls("GetMsgBoxV4").get(0).q("userid"));
        screenshot(msg, "messages-comments");
    }
}
