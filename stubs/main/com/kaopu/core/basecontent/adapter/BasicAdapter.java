// Stand-in for the kaopu core library's list adapter base (no registry serves that library).
package com.kaopu.core.basecontent.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 Adapter；子类只写 getView
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;

    public BasicAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 换成新的数据并刷新
     */
    public void notifyDataSetChanged(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 追加到同一个列表对象里并刷新（子类可能持有这个列表的引用）
     */
    public void addNotifyDataSetChanged(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
