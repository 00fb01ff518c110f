package com.zalrezo.gundam.coc.view.donwload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.zalrezo.gundam.FindTestBase;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;
import com.zalrezo.gundam.tools.hszz.view.widget.RwOptionChannelDialog;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import standin.host.AppHost;

/** The Hszz tool's channel dialog lists the presets' builds; a download pauses and resumes from its notification. */
public class ChannelDownloadTest extends FindTestBase {
    private static final String UC = "http://download.channel.example/ChannelApk/hszz_uc.apk";

    @Test
    public void channelDownloadPausesAndResumesFromItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GunDamMainActivity main = startMain(null, null);
        findTabTools(main);

        // the Hszz tool, as the find tab opens it; no build of the game is installed: the channel dialog
        Intent open = new Intent(main, RwMainActivity.class).putExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 1);
        Robolectric.buildActivity(RwMainActivity.class, open).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RwOptionChannelDialog);
        GridView grid = (GridView) dialog.findViewById(R.id.gv_channel);
        assertTrue(waitFor(() -> grid.getChildCount() == 2));
        List<String> texts = AppHost.texts(grid);
        assertTrue(texts.toString(), texts.containsAll(List.of("皇室战争(UC)", "皇室战争(360)", "下载")));
        // Robolectric gives a dialog window no minimum width: draw it at the screen's width, as a device does
        View decor = dialog.getWindow().getDecorView();
        int width = main.getWindow().getDecorView().getWidth();
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width * 2, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        screenshot(decor, "channel_dialog");

        // a slow answer: the download waits, its notification shows it
        server.section("find").addProperty("holdDownloads", true);
        CocChannleDownloadView button = (CocChannleDownloadView) grid.getChildAt(0).findViewById(R.id.btn_channel_start);
        button.performClick();
        int id = (UC.hashCode() & 0x3fffffff) + 1;
        assertTrue(waitFor(() -> notificationTexts(app, id).contains("等待下载")));
        assertTrue(notificationTexts(app, id).contains("皇室战争(UC)"));

        // a tap on the notification pauses it, a second one resumes it to the end
        tapNotification(app, id);
        assertTrue(until(() -> notificationTexts(app, id).contains("已暂停") && "继续".contentEquals(button.getText())));
        server.section("find").addProperty("holdDownloads", false);
        tapNotification(app, id);
        assertTrue(until(() -> "安装".contentEquals(button.getText())));
        assertTrue(notificationTexts(app, id).contains("100%"));
        File apk = new File(DownloadGameApkManager.getInstance().getApkPath(UC));
        assertEquals(32768, apk.length());
        assertEquals(2, server.calls("hszz_uc.apk").size());
    }

    /** Like waitFor, with the app's clock running on (the notification's tap is a broadcast). */
    private static boolean until(java.util.function.BooleanSupplier condition) {
        return waitFor(() -> {
            AppHost.runFor(100);
            return condition.getAsBoolean();
        });
    }

    private static Notification notification(Application app, int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static List<String> notificationTexts(Application app, int id) {
        Notification n = notification(app, id);
        return n == null ? List.of() : AppHost.texts(n.contentView.apply(app, new FrameLayout(app)));
    }

    private static void tapNotification(Application app, int id) {
        View view = notification(app, id).contentView.apply(app, new FrameLayout(app));
        view.findViewById(R.id.rlay_app_store_box).performClick();
    }
}
