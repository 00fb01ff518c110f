/*
 * Base for the vip tests. Before each test it nulls, by reflection, the static singleton fields of
 * four managers and MqAgent, so each test builds them anew. It also sets
 * GunDamMainActivity.mLockSearchView to true and puts MqAgent's root answer back to null, which it
 * repeats after every test.
 */
package com.zalrezo.gundam.vip;

import com.zalrezo.gundam.AccountTestBase;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.gundam.view.rootguidance.RootGuidanceManager;
import com.zalrezo.gundam.vip.manager.VipFloatViewManager;
import com.zalrezo.gundam.vip.manager.VipNotificationManager;
import com.zalrezo.mobileanjian.ipc.MqAgent;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

/** The vip area's tests: a fresh process's singletons; pay and root stand-ins at their default answers. */
public abstract class VipTestBase extends AccountTestBase {

    @Before
    public void freshVipSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{VipFloatViewManager.class, VipNotificationManager.class, ScriptManager.class,
                RootGuidanceManager.class}) {
            reset(c, "instance");
        }
        reset(MqAgent.class, "sInstance");
        GunDamMainActivity.mLockSearchView = true;
        MqAgent.setRootAnswer(null);
    }

    @After
    public void defaultStandInAnswers() {
        MqAgent.setRootAnswer(null);
    }

    private static void reset(Class<?> cls, String name) throws Exception {
        // getDeclaredField sees only fields declared on that class itself. If the name no longer
        // matches, NoSuchFieldException fails the setup.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
