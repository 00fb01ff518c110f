/*
 * Floating ad popup sized to its content: the constructor fills the ad name and loads the ad image
 * from the address built by HttpUtil.toServer. A click hands the same ad item, with the activity
 * kept at construction, to IndexADpopwinInBottom.openAd and then dismisses the popup.
 */
package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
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
 * 右下角的浮层广告: 显示广告的图片和名称, 点击打开广告链接
 */
public class IndexADpopwinInRight extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    private final AdResultInfoItem mItem;

    public IndexADpopwinInRight(Activity activity, AdResultInfoItem item) {
        super(LayoutInflater.from(activity).inflate(R.layout.index_ad_popwin_right, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mItem = item;
        View root = getContentView();
        ((TextView) root.findViewById(R.id.index_ad_name_tv)).setText(item.getAdName());
        ImageLoader.getInstance().displayImage(HttpUtil.toServer(item.getAdImg()),
                (ImageView) root.findViewById(R.id.index_ad_img));
        // The listener is on the root of the inflated layout, so a tap anywhere on the popup opens
        // the ad.
        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        IndexADpopwinInBottom.openAd(mActivity, mItem);
        dismiss();
    }
}
