/*
 * Shows two switchable message pages, notifications and comments, in a ViewPager with a tab row
 * above it. onCreate builds the views, the pages and the click listeners in that order. Tab clicks
 * and pager swipes both go through selectView, which highlights the chosen tab by its index in the
 * arrays. The arrays line up with viewList, so page index and tab index are the same number. A
 * selected page is also told to load its first data through ILazyLoad.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.adapter.MyMessageViewPagerAdapter;
import com.zalrezo.gundam.vip.view.ui.CustomViewPager;
import com.zalrezo.gundam.vip.view.ui.MessageCommentView;
import com.zalrezo.gundam.vip.view.ui.MessageNotificationView;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 *
 */
public class MyMessageActivity extends Activity implements View.OnClickListener {

    /**
     * "我的消息"返回键
     */
    private ImageView mTitleImg;
    /**
     * 通知切换按钮
     */
    private LinearLayout mNotificationLl;
    /**
     * 评论切换按钮
     */
    private LinearLayout mCommentLl;
    /**
     * 数组存储上面的Layout方便点击的时候切换效果
     */
    private LinearLayout[] arrays;
    /**
     * 存储上面切换按钮中的字从而实现点击切换的效果
     */
    private TextView[] arraysTxt;
    /**
     * 切换viewpager的页
     */
    private CustomViewPager viewPager;
    /**
     * 通知按钮上的字
     */
    private TextView mTxtNotification;
    /**
     * 评论按钮上的字
     */
    private TextView mTxtComment;
    /**
     * 存储两个Veiw
     */
    private List<View> viewList;
    /**
     * viewPager的适配器
     */
    private MyMessageViewPagerAdapter viewPagerAdapter;
    /**
     * 判断当前显示的是第一个还是第二个
     */
    private Boolean isCurrentItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_message_activity);
        // The order matters: initListener uses views found by initTitle and initComponent, and
        // calling it first would hit null fields.
        initTitle();
        initComponent();
        initListener();
    }

    /**
     * 初始化views
     */
    private void initTitle() {
        mTitleImg = (ImageView) findViewById(R.id.my_message_activity_title_img);
    }

    /**
     * 初始化各个组件
     */
    private void initComponent() {
        viewList = new ArrayList<View>();
        // Both arrays have room for exactly two tabs, indexed like viewList: index 0 is
        // notifications and index 1 is comments.
        arrays = new LinearLayout[2];
        arraysTxt = new TextView[2];

        viewPager = (CustomViewPager) findViewById(R.id.viewPager);

        mNotificationLl = (LinearLayout) findViewById(R.id.my_message_activity_notification_ll);
        mCommentLl = (LinearLayout) findViewById(R.id.my_message_activity_comment_ll);
        mTxtNotification = (TextView) findViewById(R.id.my_message_activity_notification_txt);
        mTxtComment = (TextView) findViewById(R.id.my_message_activity_comment_txt);
        // Only the comment tab's text color is set here; the notification tab keeps its look until
        // selectView first runs.
        mTxtComment.setTextColor(Color.parseColor("#000000"));

        arrays[0] = mNotificationLl;
        arrays[1] = mCommentLl;

        arraysTxt[0] = mTxtNotification;
        arraysTxt[1] = mTxtComment;

        // The order of adding fixes the page numbers: notifications become page 0 and comments
        // page 1.
        viewList.add(new MessageNotificationView(this));
        viewList.add(new MessageCommentView(this));

        viewPagerAdapter = new MyMessageViewPagerAdapter(viewList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each view in viewList must implement ILazyLoad, since the cast on the next line
                // would otherwise throw ClassCastException.
                selectView(position);
                ((ILazyLoad) viewList.get(position)).firstdata();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 绑定监听
     */
    private void initListener() {
        mNotificationLl.setOnClickListener(this);
        mCommentLl.setOnClickListener(this);
        mTitleImg.setOnClickListener(this);
    }

    /**
     * @param position 选中的页，据此切换按钮背景和文字颜色。
     */
    @SuppressWarnings("deprecation")
    private void selectView(int position) {
        // The flag is true only while page 0 is selected.
        if (position == 0) {
            isCurrentItem = true;
        } else {
            isCurrentItem = false;
        }
        // For position 1, tab 1 gets tab_select_bg and #ffc000 text, while tab 0 loses its
        // background and gets black text.
        for (int j = 0; j < arrays.length; j++) {
            if (position == j) {
                arrays[j].setBackgroundResource(R.drawable.tab_select_bg);
                arraysTxt[j].setTextColor(Color.parseColor("#ffc000"));
            } else {
                // This setter is deprecated, which is why the method suppresses that warning.
                arrays[j].setBackgroundDrawable(null);
                arraysTxt[j].setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_message_activity_title_img:
                finish();
                break;
            case R.id.my_message_activity_notification_ll:
                // selectView(0) has just set the flag to true, so this branch runs and moves the
                // pager to page 0. If the page actually changes, onPageSelected calls
                // selectView(0) again.
                selectView(0);
                if (isCurrentItem) {
                    isCurrentItem = false;
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.my_message_activity_comment_ll:
                // selectView(1) has just cleared the flag, so this branch runs, sets the flag to
                // true and moves the pager to page 1.
                selectView(1);
                if (!isCurrentItem) {
                    isCurrentItem = true;
                    viewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

}
