/*
 * Static helpers that build intents for the login, main and deck detail screens, plus a broadcast
 * that user info changed. Every activity launch goes through startActivity, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. mLoginIntent and mLoginStatus are
 * shared static state for the screen to open after login.
 */
package com.zalrezo.gundam.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.view.activity.RwCardGroupActivity;

/**
 * 页面跳转
 */
public class IntentUtil {

    // 登录成功后要打开的页面；mLoginStatus 为 true 时主界面 onResume 打开它一次
    public static Intent mLoginIntent;
    public static boolean mLoginStatus;

    /**
     * 登录页
     */
    public static void toLoginChangeActivity(Context context) {
        startActivity(context, new Intent(context, LoginChangeActivity.class));
    }

    /**
     * 登录页，type 放在 LoginManager.LOGIN_TYPE_KEY 下
     */
    public static void toLoginChangeActivity(Context context, int type) {
        Intent intent = new Intent(context, LoginChangeActivity.class);
        intent.putExtra(LoginManager.LOGIN_TYPE_KEY, type);
        startActivity(context, intent);
    }

    /**
     * 主界面，显示类名为 viewClassName 的页(IndexListView、SearchView ...)
     */
    public static void toGunDamMainActivity(Context context, String viewClassName) {
        Intent intent = new Intent(context, GunDamMainActivity.class);
        // The key under which the main screen's view class name is stored.
        intent.putExtra("main_view_class_key", viewClassName);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity, closing the screens above
        // it, and delivers this intent to it instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(context, intent);
    }

    /**
     * 通知用户信息已更新
     */
    public static void toUpdateUserBroadcast(Context context, int type) {
        // The action and the extra key both come from MyValues, so receivers must register with
        // the same values.
        Intent intent = new Intent(MyValues.getInstance().UPDATE_USER_RECEIVER);
        intent.putExtra(MyValues.getInstance().UPDATE_USER_TYPE, type);
        context.sendBroadcast(intent);
    }

    /**
     * 卡组详情，key 为卡组类的简单类名(RwCardGroupActivity 按它读取)
     */
    public static void toCardGroupIntent(Context context, RwCardGroupAdapterDeckIDListBean bean) {
        Intent intent = new Intent(context, RwCardGroupActivity.class);
        // The simple class name is the extra key, so renaming the bean class changes the key.
        intent.putExtra(RwCardGroupAdapterDeckIDListBean.class.getSimpleName(), bean);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task; otherwise
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
