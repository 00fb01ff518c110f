/*
 * A TextView that draws its text with a typeface loaded from the app's assets, shared by all
 * instances.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用皇室战争数字字体(assets/fonts/RWfont.ttf)显示的文字，如胜率、平均圣水
 */
public class RWfont extends TextView {
    private static final String FONT_PATH = "fonts/RWfont.ttf";
    /**
     * Static cache: the asset is read on the first construction only, and every later instance
     * reuses it.
     */
    private static Typeface sTypeface;

    public RWfont(Context context) {
        super(context);
        init(context);
    }

    public RWfont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 字体只从 assets 读一次，所有实例共用
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        setTypeface(sTypeface);
    }
}
