/*
 * Checks the cold start of the app. The package's launcher intent must name GunDamMainActivity,
 * and the application object must be a BaseApplication. The activity built from that intent must
 * then show its four tabs and reach the server.
 */
package com.zalrezo.gundam.activity;

import android.content.Intent;
import android.view.View;

import com.zalrezo.gundam.AppTest;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {

    /** The launcher intent starts the app to its main screen with four tabs; the version check reaches the stand-in. */
    @Test
    public void appStartsToMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalrezo.gundam");
        assertEquals(GunDamMainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // The activity is built from the real launcher intent, so the screen sees the same intent
        // a home-screen start gives it.
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.index_tx, R.id.find_tx, R.id.my_rl, R.id.vip_rl}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The version check runs off the main thread, so the test polls until the server has
        // logged a GetVersionV4 call, then confirms its answer did not close the screen.
        assertTrue(waitFor(() -> !server.calls("GetVersionV4").isEmpty()));
        assertFalse(main.isFinishing());
        screenshot(main, "main-screen");
    }
}
