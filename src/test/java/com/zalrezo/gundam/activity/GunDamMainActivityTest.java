package com.zalrezo.gundam.activity;

import android.content.Intent;

import com.zalrezo.gundam.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.host.AppHost;

public class GunDamMainActivityTest extends AppTest {

    @Test
    public void explore() throws Exception {
        ActivityController<GunDamMainActivity> c = Robolectric.buildActivity(GunDamMainActivity.class, new Intent()).setup();
        AppHost.runFor(3000);
        System.out.println("TEXTS " + AppHost.texts(c.get().getWindow().getDecorView()));
        for (standin.StandInServer.Call call : server.calls("GetVersionV4")) System.out.println("CALL " + call.path + " " + call.query);
        System.out.println("ADS " + server.calls("GetAdList").size() + " events " + server.section("main").get("events") + " apk " + server.section("main").get("apkLists"));
        screenshot(c.get(), "explore");
    }
}
