// Stand-in for the kaopu core library's base Activity (no registry serves that library).
package com.kaopu.core.basecontent.base;

import android.app.Activity;

/**
 * 所有界面的基类，本身不加任何内容，子类自己 setContentView
 */
public class BaseActivity extends Activity {
}
