/*
 * Binds a list of RwLikeCategoryForAdapterInfo entries, each a pair of similar-card items shown as
 * a left and a right view in one row. The row layout is inflated only when no view is offered for
 * reuse. Its two item views are cached in a ViewHolder kept as the view's tag, and each bind fills
 * them from the entry at that position.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwLikeCategoryForAdapterInfo;
import com.zalrezo.gundam.tools.hszz.view.widget.cardgroup.RwCardGroupContentForSimilarItemView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class RwCardGroupContentForSimilarAdapter extends BasicAdapter {

    public RwCardGroupContentForSimilarAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _ViewHolder = null;
        if (convertView == null) {
            _ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rw_royalwar_include_samecard_item, null);
            _ViewHolder.mLeftView = (RwCardGroupContentForSimilarItemView) convertView
                    .findViewById(R.id.rw_cardgroup_content_for_similar_itemview_left);
            _ViewHolder.mRightView = (RwCardGroupContentForSimilarItemView) convertView
                    .findViewById(R.id.rw_cardgroup_content_for_similar_itemview_right);
            convertView.setTag(_ViewHolder);
        } else {
            _ViewHolder = (ViewHolder) convertView.getTag();
        }
        RwLikeCategoryForAdapterInfo _Info = (RwLikeCategoryForAdapterInfo) mData.get(position);
        // The left item is always bound. Only the right one may be missing.
        _ViewHolder.mLeftView.setInfo(_Info.infoLeft);
        // A missing right item is hidden with INVISIBLE rather than GONE, so it still takes its
        // layout space and the left view keeps its size. The other branch sets VISIBLE again
        // because a recycled row may have been hidden for an earlier entry.
        if (_Info.infoRight == null) {
            _ViewHolder.mRightView.setVisibility(View.INVISIBLE);
        } else {
            _ViewHolder.mRightView.setVisibility(View.VISIBLE);
            _ViewHolder.mRightView.setInfo(_Info.infoRight);
        }

        return convertView;
    }

    private class ViewHolder {
        RwCardGroupContentForSimilarItemView mLeftView;
        RwCardGroupContentForSimilarItemView mRightView;
    }

}
