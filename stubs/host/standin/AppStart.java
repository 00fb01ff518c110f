/*
 * The start command's runner (not a test): under Robolectric, with the stand-in server up, the
 * app's BaseApplication is created and the manifest's launcher activity is launched;
 * the texts on its screen are printed and a screenshot written to target/screenshots.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.host.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = AppHost.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
            AppHost.runFor(Long.getLong("seconds", 3) * 1000);
            Activity shown = controller.get();
            System.out.println("== " + shown.getClass().getName() + " at " + server.baseUrl());
            for (String text : AppHost.texts(shown.getWindow().getDecorView())) System.out.println(text);
            File png = AppHost.screenshot(shown, "start-" + cls.getSimpleName());
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
