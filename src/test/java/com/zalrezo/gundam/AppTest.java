/*
 * Gives each Robolectric test a fresh StandInServer, started before and stopped after every test,
 * so the protected server field only ever logs the current test's calls. Subclasses wait and take
 * screenshots through AppHost, and waitFor always passes the same limit of 10000.
 */
package com.zalrezo.gundam;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.host.AppHost;

/** Base of the app's tests: a fresh stand-in server for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static boolean waitFor(BooleanSupplier condition) {
        // Returns AppHost's answer rather than failing itself; callers wrap it in assertTrue, so a
        // condition not met within the limit fails the test there.
        return AppHost.waitFor(condition, 10000);
    }

    protected static void screenshot(Activity activity, String name) throws Exception {
        AppHost.screenshot(activity, name);
    }

    protected static void screenshot(View view, String name) throws Exception {
        AppHost.screenshot(view, name);
    }
}
