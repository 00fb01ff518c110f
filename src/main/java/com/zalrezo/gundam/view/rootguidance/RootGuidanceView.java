/*
 * Floating panel added to and removed from the WindowManager directly, outside any activity
 * layout. isAdded records whether it is in the window, so repeated add or remove calls are
 * ignored; the close button removes it.
 */
package com.zalrezo.gundam.view.rootguidance;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrezo.gundam.R;

/**
 * ROOT引导窗口：悬浮在屏幕中间，说明怎样给本应用ROOT权限，"我知道了"关闭
 */
public class RootGuidanceView extends FrameLayout {

    private WindowManager mWindowManager;
    private boolean isAdded;

    public RootGuidanceView(Context context) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.root_guidance_view, this);
        findViewById(R.id.root_guidance_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeInWindowManager();
            }
        });
    }

    public void addInWindowManager() {
        if (isAdded) {
            return;
        }
        // TYPE_PHONE makes it a system-level window, which needs the overlay permission;
        // FLAG_NOT_TOUCH_MODAL lets touches outside its bounds reach the windows behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(this, params);
        // Set only after addView returns, so if addView throws, the flag stays false.
        isAdded = true;
    }

    public void removeInWindowManager() {
        if (isAdded) {
            mWindowManager.removeView(this);
            isAdded = false;
        }
    }
}
