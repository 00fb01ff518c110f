/*
 * A bottom popup advertising one item. The constructor inflates the layout, fills in the name,
 * loads the image through the image loader using the server-override URL, and wires both the
 * content area and the close button to onClick. Tapping the content opens the ad URL in a viewing
 * activity before dismissing; tapping close only dismisses.
 */
package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 首页/发现页底部的弹窗广告: 显示广告的图片和名称, 点击打开广告链接, 右上角关闭
 */
public class IndexADpopwinInBottom extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    private final AdResultInfoItem mItem;

    public IndexADpopwinInBottom(Activity activity, AdResultInfoItem item) {
        // The popup is full width and as tall as its content. The layout is inflated with no
        // parent, so its root's layout params are dropped.
        super(LayoutInflater.from(activity).inflate(R.layout.index_ad_popwin_bottom, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mItem = item;
        View root = getContentView();
        ((TextView) root.findViewById(R.id.index_ad_name_tv)).setText(item.getAdName());
        ImageLoader.getInstance().displayImage(HttpUtil.toServer(item.getAdImg()),
                (ImageView) root.findViewById(R.id.index_ad_img));
        root.findViewById(R.id.index_ad_content).setOnClickListener(this);
        root.findViewById(R.id.index_ad_close).setOnClickListener(this);
        setAnimationStyle(R.style.AdPopwinBottomAnim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.index_ad_content) {
            openAd(mActivity, mItem);
        }
        // Both buttons dismiss the popup; a tap on the content runs openAd first.
        dismiss();
    }

    /** 打开广告链接 */
    static void openAd(Activity activity, AdResultInfoItem item) {
        // Unlike the image, the ad URL does not go through toServer. A null ad URL makes Uri.parse
        // throw here, outside the try.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can view the URI, ActivityNotFoundException is caught and printed.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
