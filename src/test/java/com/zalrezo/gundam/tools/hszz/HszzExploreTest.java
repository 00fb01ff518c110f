package com.zalrezo.gundam.tools.hszz;

import android.content.Intent;

import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.host.AppHost;

public class HszzExploreTest extends AppTest {

    @Test
    public void explore() throws Exception {
        ActivityController<RwMainActivity> c = Robolectric.buildActivity(RwMainActivity.class, new Intent()).setup();
        AppHost.runFor(2000);
        System.out.println("TEXTS " + AppHost.texts(c.get().getWindow().getDecorView()));
        for (standin.StandInServer.Call call : server.calls("GetGameFightList")) System.out.println("CALL " + call.path + " " + call.query);
        screenshot(c.get(), "hszz-explore");
    }
}
