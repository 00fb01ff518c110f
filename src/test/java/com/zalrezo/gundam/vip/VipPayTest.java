package com.zalrezo.gundam.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.host.AppHost;

/** Issue 6: the VIP tab, the pay bridge, pay records and the insurance page. */
public class VipPayTest extends AppTest {

    private GunDamMainActivity start() {
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, "alice");
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, "alice123");
        GunDamMainActivity act = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        assertTrue(waitFor(() -> LoginManager.getInstance().isLogin()));
        return act;
    }

    @Test
    public void vipTabLoadsSignedPayPageAndInstructions() throws Exception {
        GunDamMainActivity act = start();
        act.findViewById(R.id.vip_rl).performClick();
        WebView web = act.findViewById(R.id.vip_pay_web);
        assertTrue(waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null));
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://app.example/RedirectToPay?") && url.contains("userid=1001"));
        String page = new String(new URL(com.zalrezo.gundam.utils.http.HttpUtil.toServer(url)).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("VipPayJsCallAndroid.pay("));
        assertTrue(waitFor(() -> AppHost.texts(act.findViewById(R.id.vip_instruction_ll)).contains("账号保险")));
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        screenshot(act, "vip_tab");
    }
}
