package com.zalrezo.gundam.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zalrezo.gundam.FindTestBase;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.MakedActivity;
import com.zalrezo.gundam.activity.TwitterContentActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.coc.uitl.CocUtil;
import com.zalrezo.gundam.service.PushServices;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import standin.host.AppHost;
import standin.push.PushStandIn;

/** Each push message posts the notification that opens its screen. */
public class PushTest extends FindTestBase {
    /**
     * Set by start and read by push and the tests; each test calls start first.
     */
    private Application app;
    private ServiceController<PushServices> service;

    /** The app's start (logged in as alice or not) and the push service it starts. */
    private void start(boolean loggedIn) {
        app = RuntimeEnvironment.getApplication();
        startMain(loggedIn ? "alice" : null, "alice123");
        // Consumes the service intent that startMain caused, so the later call in push sees only
        // the intent that the delivered message causes.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushServices.class.getName(), started.getComponent().getClassName());
        // Start id 1 here and 2 in push only keep the two start commands apart.
        service = Robolectric.buildService(PushServices.class, started).create().startCommand(0, 1);
    }

    /** The push service's stand-in delivers one message; PushServices gets it as an intent. */
    private Notification push(int type, String data) {
        // Data is pasted in without quoting, so data must already be JSON; for example, type 5
        // with {"Version":"3"} gives {"Code":1,"Msg":"","Msgtype":5,"Data":{"Version":"3"}}.
        PushStandIn.deliver(app, "{\"Code\":1,\"Msg\":\"\",\"Msgtype\":" + type + ",\"Data\":" + data + "}");
        // Passing the new intent to the existing controller makes the same PushServices instance
        // handle the message that start created.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // Returns null when nothing was posted under id 0; the listed-users test relies on that.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static Intent target(Notification n) {
        // The saved intent is the screen that a tap on the notification would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void systemMessageOpensItsPage() {
        start(false);
        Notification n = push(12, "{\"Title\":\"系统公告\",\"Content\":\"新版本上线\",\"Url\":\"http://app.example/notice/1\",\"IfTest\":0}");
        assertEquals("系统公告", shadowOf(n).getContentTitle().toString());
        Intent intent = target(n);
        assertEquals(Html5PageActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra would read as the default 0, so this fails unless the push sets 3.
        assertEquals(3, intent.getIntExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 0));
        Activity page = Robolectric.buildActivity(Html5PageActivity.class, intent).setup().get();
        assertEquals("系统公告", page.getTitle().toString());
        WebView web = (WebView) page.findViewById(R.id.html5_page_wv);
        assertEquals(server.baseUrl() + "/notice/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void scriptPostReachesListedUsersOnly() {
        start(true);
        // The first list leaves out 1001, which the test takes to be the logged-in user, so no
        // notification is posted; the second list adds 1001 and gets one.
        assertNull(push(7, "{\"Title\":\"新动态\",\"Content\":\"作者发布了新脚本\",\"Userlist\":[\"1002\"],\"Twitterid\":5001}"));
        Notification n = push(7, "{\"Title\":\"新动态\",\"Content\":\"作者发布了新脚本\",\"Userlist\":[\"1002\",\"1001\"],\"Twitterid\":5001}");
        Intent intent = target(n);
        assertEquals(TwitterContentActivity.class.getName(), intent.getComponent().getClassName());
        Activity post = Robolectric.buildActivity(TwitterContentActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> AppHost.texts(post.getWindow().getDecorView()).contains("新版自动捐兵脚本发布，支持夜世界")));
        // The pushed Twitterid 5001 reaches the content request as the string "5001".
        assertEquals("5001", server.calls("GetTwitterContent").get(0).q("twitterid"));
    }

    @Test
    public void madeScriptMessageOpensMadeList() {
        start(true);
        Notification n = push(6, "{\"Title\":\"定制完成\",\"Content\":\"你的定制脚本已完成\",\"Userid\":1001}");
        Intent intent = target(n);
        assertEquals(MakedActivity.class.getName(), intent.getComponent().getClassName());
        Activity made = Robolectric.buildActivity(MakedActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> AppHost.texts(made.getWindow().getDecorView()).contains("夜世界打资源")));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        start(false);
        // The same type-6 message that opens the made list for a logged-in user sends a logged-out
        // user to the login screen.
        Notification n = push(6, "{\"Title\":\"定制完成\",\"Content\":\"你的定制脚本已完成\",\"Userid\":1001}");
        assertEquals(LoginChangeActivity.class.getName(), target(n).getComponent().getClassName());
    }

    @Test
    public void topicVersionReloadsTheTopicsOnce() throws Exception {
        start(false);
        push(5, "{\"Version\":\"3\"}");
        assertTrue(waitFor(() -> TopicManager.getInstance().getTopicVersion() == 3));
        assertEquals(2, ((List<?>) CocUtil.jsonToClass(app, TopicManager.TOPIC_FILE, TopicManager.TOPIC_LIST_KEY)).size());
        push(5, "{\"Version\":\"3\"}");
        // A second push with the same version 3 makes no second GetTopicList call.
        assertEquals(1, server.calls("GetTopicList").size());
    }
}
