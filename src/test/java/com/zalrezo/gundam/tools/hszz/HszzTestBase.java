package com.zalrezo.gundam.tools.hszz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.host.AppHost;

/** Starts the card-game tool's hub and finds its views for the tool's tests. */
abstract class HszzTestBase extends AppTest {

    protected RwMainActivity startTool(int from) {
        Intent intent = new Intent().putExtra(MyValues.getInstance().TO_AD_FROM_WHERE, from);
        RwMainActivity hub = Robolectric.buildActivity(RwMainActivity.class, intent).setup().get();
        AppHost.runFor(1000);
        return hub;
    }

    /** Launches the activity that from started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.runFor(1000);
        return activity;
    }

    protected static <T> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        }
        return out;
    }

    /** The shown views with this id under root. */
    protected static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        for (View v : all(root, View.class)) if (v.getId() == id && v.isShown()) out.add(v);
        return out;
    }

    /** The shown list under root (a tab's or page's list). */
    protected static ListView shownList(View root) {
        for (ListView lv : all(root, ListView.class)) if (lv.isShown()) return lv;
        return null;
    }

    /** The rows of a list, without its footer. */
    protected static List<Object> rows(ListView lv) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) out.add(lv.getItemAtPosition(i));
        return out;
    }

    /** Scrolls to the last row so the list asks for its next page. */
    protected static void pullUp(ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        AppHost.runFor(800);
    }

    /** Pulls the list's swipe layout down. */
    protected static void pullDown(ListView lv) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(lv.getParent())).onRefresh();
        AppHost.runFor(800);
    }

    protected String last(String route, String key) {
        List<StandInServer.Call> calls = server.calls(route);
        return calls.isEmpty() ? null : calls.get(calls.size() - 1).q(key);
    }

    protected static void back(Activity a) {
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }
}
