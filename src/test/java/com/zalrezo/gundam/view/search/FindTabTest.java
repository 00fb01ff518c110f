/*
 * Checks the main screen's find tab: the presets request, the tool rows and their icons, and the
 * pop-up gate that either refuses with a VIP renewal or starts the card-game tool. The first test
 * edits the server's vip section between two openings of the same pop-up to move from refusal to
 * grant. The other two tests remove the presets or make their request throw to reach the retry
 * state, then count GetPreSetList calls to pin down how often the screen asks.
 */
package com.zalrezo.gundam.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.FindTestBase;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.host.AppHost;

/** The find tab lists the presets' tools and opens the Hszz tool through the tool gate. */
public class FindTabTest extends FindTestBase {

    @Test
    public void findTabListsToolsAndOpensHszzOnceGranted() throws Exception {
        GunDamMainActivity main = startMain("alice", "alice123");
        ListView tools = findTabTools(main);
        // Starting the main screen sends exactly one presets request.
        assertEquals(1, server.calls("GetPreSetList").size());
        List<String> texts = AppHost.texts(tools);
        assertTrue(texts.toString(), texts.containsAll(List.of("皇室战争助手", "卡组推荐·对战视频", "部落冲突助手", "自动打资源·自动捐兵")));
        // each row's icon, loaded from the tool's ToolIco address
        assertTrue(waitFor(() -> icon(tools, 0) instanceof BitmapDrawable && icon(tools, 1) instanceof BitmapDrawable));
        // The hszz.png address is requested once even after both icons are set.
        assertEquals(1, server.calls("hszz.png").size());
        screenshot(main, "find_tab");

        // the gate refuses: the tool's window shows the refusal and the VIP button
        View pop = openTool(tools);
        TextView msg = (TextView) pop.findViewById(R.id.find_pop_msg_tv);
        TextView start = (TextView) pop.findViewById(R.id.find_pop_start_tv);
        // Each poll of waitFor taps at most once, so taps repeat until the gate's refusal makes
        // the message visible.
        assertTrue(waitFor(() -> tapUntil(start, () -> msg.getVisibility() == View.VISIBLE)));
        assertEquals("续费VIP", start.getText().toString());
        assertTrue(msg.getText().toString().contains("续费VIP"));
        assertEquals("Hszz", server.calls("GetRunPerm").get(0).q("toolkey"));

        // the test's own grant: the gate opens the tool, whose back returns to the main screen
        JsonObject grant = new JsonObject();
        grant.addProperty("Run", true);
        server.section("vip").getAsJsonObject("grants").add("1001", grant);
        Application app = RuntimeEnvironment.getApplication();
        View pop2 = openTool(tools);
        TextView start2 = (TextView) pop2.findViewById(R.id.find_pop_start_tv);
        // Waits for any activity started on the application, then checks that it is the tool's hub
        // and carries 1 as its origin; the default of 2 makes a missing extra fail.
        assertTrue(waitFor(() -> tapUntil(start2, () -> shadowOf(app).peekNextStartedActivity() != null)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RwMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 2));
    }

    @Test
    public void presetsWithoutDataShowRetryThatLoadsAgain() {
        JsonObject find = server.section("find");
        // Removes presets but keeps the element so the same data can be put back later.
        JsonElement presets = find.remove("presets");
        GunDamMainActivity main = startMain(null, null);
        main.findViewById(R.id.find_tx).performClick();
        TextView state = (TextView) main.findViewById(R.id.search_state_tv);
        assertTrue(waitFor(() -> "加载失败，点击重试".contentEquals(state.getText())));

        // With presets restored, one tap on the state text loads again: two rows, list visible,
        // state text gone, and a second request.
        find.add("presets", presets);
        state.performClick();
        ListView tools = (ListView) main.findViewById(R.id.search_tool_lv);
        assertTrue(waitFor(() -> tools.getAdapter().getCount() == 2 && tools.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(2, server.calls("GetPreSetList").size());
    }

    @Test
    public void presetsServerDownTriesTenTimesThenOncePerRetry() {
        // Every presets request throws from here on.
        server.route("GetPreSetList", call -> {
            throw new IllegalStateException("down");
        });
        GunDamMainActivity main = startMain(null, null);
        main.findViewById(R.id.find_tx).performClick();
        TextView state = (TextView) main.findViewById(R.id.search_state_tv);
        assertTrue(waitFor(() -> "加载失败，点击重试".contentEquals(state.getText())));
        // The first load gives up after ten calls, and one tap on retry adds exactly one more (10
        // + 1 = 11).
        assertEquals(10, server.calls("GetPreSetList").size());
        state.performClick();
        AppHost.runFor(2000);
        assertEquals(11, server.calls("GetPreSetList").size());
    }

    private static Drawable icon(ListView tools, int row) {
        // getChildAt counts laid-out child views, not adapter positions, so row must be one
        // already on screen.
        return ((ImageView) tools.getChildAt(row).findViewById(R.id.find_tool_icon_iv)).getDrawable();
    }

    private static View openTool(ListView tools) {
        // Clicks the tool at position 0 and returns the content of the newest pop-up window the
        // application has shown.
        tools.performItemClick(tools.getAdapter().getView(0, null, tools), 0, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps start (as an impatient user) until the gate has answered and the condition holds. */
    private static boolean tapUntil(View start, BooleanSupplier done) {
        // Checks before tapping, so no tap happens once done already holds.
        if (done.getAsBoolean()) {
            return true;
        }
        start.performClick();
        return done.getAsBoolean();
    }
}
