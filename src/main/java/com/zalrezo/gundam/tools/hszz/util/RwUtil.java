/*
 * Two helpers. getChannel filters the installed user apps, as listed by PackageUtil.getUserApp,
 * down to those whose package name contains a given string, and one overload also takes exact
 * names from a custom list. setImageTextView swaps the marker "/a" in a string for a prize icon
 * and puts the result in a TextView.
 */
package com.zalrezo.gundam.tools.hszz.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

public class RwUtil
{

    public static List<PackageInfo> getChannel(Context mContext, String packName)
    {
        List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
        List<PackageInfo> plist = PackageUtil.getUserApp(mContext);
        for (PackageInfo info : plist)
        {
            // This uses contains, not equals: a packName of "com.x" also keeps "com.x.beta".
            if (info.packageName.contains(packName))
            {
                packageInfos.add(info);
            }

        }
        return packageInfos;
    }

    public static List<PackageInfo> getChannel(Context mContext, String packName, List<String> mCustomList)
    {
        List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
        List<PackageInfo> plist = PackageUtil.getUserApp(mContext);
        for (PackageInfo info : plist)
        {
            if (info.packageName.contains(packName))
            {
                packageInfos.add(info);
                // The continue keeps an app matched by substring from being added a second time
                // through the custom list.
                continue;
            }

            if (mCustomList != null && !mCustomList.isEmpty())
            {
                for (String pName : mCustomList)
                {
                    if (info.packageName.equals(pName))
                    {
                        packageInfos.add(info);
                        break; // 跳出 for循环
                    }
                }
            }

        }
        return packageInfos;
    }

    public static void setImageTextView(Context mContext, String text, TextView mTv)
    {
        try
        {
            Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.rw_icon_prize_1);
            // The icon is drawn at its intrinsic size, so it does not scale with the text size.
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
                    mDrawable.getIntrinsicHeight());
            SpannableString mString = new SpannableString(text);
            // Only the last "/a" becomes the icon; for "/a 1200" the index is 0 and the span
            // covers characters 0 and 1. With no "/a" the index is -1, setSpan throws, the catch
            // swallows it and the TextView keeps its old text.
            int index = text.lastIndexOf("/a");
            ImageSpan span = new ImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
            mString.setSpan(span, index, index + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            mTv.setText(mString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
