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
    }
}
