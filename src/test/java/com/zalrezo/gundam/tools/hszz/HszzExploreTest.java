package com.zalrezo.gundam.tools.hszz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.host.AppHost;

public class HszzExploreTest extends AppTest {

    static <T> List<T> find(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    static <T> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), cls, out);
        }
    }

    static View visibleById(View root, int id) {
        for (View v : find(root, View.class)) if (v.getId() == id && v.isShown()) return v;
        return null;
    }

    @Test
    public void player() throws Exception {
        ActivityController<RwMainActivity> c = Robolectric.buildActivity(RwMainActivity.class, new Intent()).setup();
        RwMainActivity a = c.get();
        a.findViewById(R.id.rw_car_group_adpter_btn).performClick();
        AppHost.runFor(1500);
        View cg = a.findViewById(R.id.rw_car_group_adapter);
        ListView lv = find(cg, ListView.class).get(0);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AppHost.runFor(300);
        visibleById(cg, R.id.rwcardgroupitem4typeview_item_all).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        ActivityController<com.zalrezo.gundam.tools.hszz.view.activity.RwCardGroupActivity> dc =
                Robolectric.buildActivity(com.zalrezo.gundam.tools.hszz.view.activity.RwCardGroupActivity.class, next).setup();
        AppHost.runFor(1500);
        System.out.println("DETAIL " + AppHost.texts(dc.get().getWindow().getDecorView()));
        View check = visibleById(dc.get().getWindow().getDecorView(), R.id.check);
        check.performClick();
        Intent pi = Shadows.shadowOf(dc.get()).getNextStartedActivity();
        System.out.println("PI " + pi + " " + pi.getExtras().keySet());
        ActivityController<com.zalrezo.gundam.tools.hszz.view.activity.RwVedioPlayerActivity> pc =
                Robolectric.buildActivity(com.zalrezo.gundam.tools.hszz.view.activity.RwVedioPlayerActivity.class, pi).create();
        android.view.SurfaceView sv = (android.view.SurfaceView) pc.get().findViewById(R.id.hszz_vpv_surface_view);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder h = Shadows.shadowOf(sv).getFakeSurfaceHolder();
        System.out.println("CALLBACKS " + h.getCallbacks().size());
        for (android.view.SurfaceHolder.Callback cb : h.getCallbacks()) cb.surfaceCreated(h);
        pc.start().postCreate(null).resume().visible();
        AppHost.runFor(2000);
        System.out.println("PLAYER " + AppHost.texts(pc.get().getWindow().getDecorView()));
        screenshot(pc.get(), "hszz-player");
        View pp = pc.get().findViewById(R.id.hszz_vpv_pause_or_continue);
        pp.performClick();
        AppHost.runFor(200);
        screenshot(pc.get(), "hszz-player-paused");
    }

    @Test
    public void explore() throws Exception {
        ActivityController<RwMainActivity> c = Robolectric.buildActivity(RwMainActivity.class, new Intent()).setup();
        RwMainActivity a = c.get();
        AppHost.runFor(1000);
        a.findViewById(R.id.rw_car_group_adpter_btn).performClick();
        AppHost.runFor(1500);
        System.out.println("TEXTS " + AppHost.texts(a.getWindow().getDecorView()));
        for (String n : new String[]{"GetDeckTop", "GetSecMenu", "GetThreeMenu"})
            for (standin.StandInServer.Call call : server.calls(n)) System.out.println("CALL " + call.path + " " + call.query);
        screenshot(a, "hszz-cardgroup");
        View cg = a.findViewById(R.id.rw_car_group_adapter);
        List<ListView> lists = find(cg, ListView.class);
        System.out.println("LISTS " + lists.size());
        ListView lv = lists.get(0);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        AppHost.runFor(500);
        screenshot(a, "hszz-cardgroup-open");
        System.out.println("TEXTS2 " + AppHost.texts(cg));
        View more = cg.findViewById(R.id.rw_card_group_adapter_more);
        List<View> mores = new ArrayList<>();
        for (View v : find(cg, View.class)) if (v.getId() == R.id.rw_card_group_adapter_more && v.isShown()) mores.add(v);
        System.out.println("MORES " + mores.size());
        mores.get(0).performClick();
        AppHost.runFor(1500);
        System.out.println("TEXTS3 " + AppHost.texts(cg));
        screenshot(a, "hszz-more");
        for (standin.StandInServer.Call call : server.calls("GetThreeMenu")) System.out.println("CALL " + call.path + " " + call.query);
        // back closes more
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        AppHost.runFor(300);
        System.out.println("MOREVIS " + a.findViewById(R.id.rw_card_group_more).getVisibility() + " fin " + a.isFinishing());
        // open first deck of open row
        List<View> items = new ArrayList<>();
        for (View v : find(cg, View.class)) if (v.getId() == R.id.rwcardgroupitem4typeview_item_all && v.isShown()) items.add(v);
        System.out.println("DECKS " + items.size());
        items.get(0).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        ActivityController<com.zalrezo.gundam.tools.hszz.view.activity.RwCardGroupActivity> dc =
                Robolectric.buildActivity(com.zalrezo.gundam.tools.hszz.view.activity.RwCardGroupActivity.class, next).setup();
        AppHost.runFor(1500);
        System.out.println("DETAIL " + AppHost.texts(dc.get().getWindow().getDecorView()));
        for (String n : new String[]{"GetCategoryVedio", "GetLikeCategory"})
            for (standin.StandInServer.Call call : server.calls(n)) System.out.println("CALL " + call.path + " " + call.query);
        screenshot(dc.get(), "hszz-deck");
        dc.get().findViewById(R.id.rw_fight_info).performClick();
        AppHost.runFor(500);
        screenshot(dc.get(), "hszz-deck-explain");
        dc.get().findViewById(R.id.rw_same_card).performClick();
        AppHost.runFor(1500);
        screenshot(dc.get(), "hszz-deck-similar");
        for (String n : new String[]{"GetCategoryVedio", "GetLikeCategory"})
            for (standin.StandInServer.Call call : server.calls(n)) System.out.println("CALL " + call.path + " " + call.query);
    }
}
