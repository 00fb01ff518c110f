/*
 * Fills reused list rows with each payment record's title, amount, payment type, time and order
 * number.
 */
package com.zalrezo.gundam.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.bean.VipPayRecordsInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * VIP交易明细列表
 */
public class VipPayRecordAdapter extends BasicAdapter<VipPayRecordsInfo> {

    public VipPayRecordAdapter(Context context, List<VipPayRecordsInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled row is offered, and its holder is kept in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_pay_record_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.vip_pay_record_title_tv);
            holder.money = (TextView) convertView.findViewById(R.id.vip_pay_record_money_tv);
            holder.type = (TextView) convertView.findViewById(R.id.vip_pay_record_type_tv);
            holder.time = (TextView) convertView.findViewById(R.id.vip_pay_record_time_tv);
            holder.order = (TextView) convertView.findViewById(R.id.vip_pay_record_order_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VipPayRecordsInfo info = mData.get(position);
        holder.title.setText(info.Title);
        // The amount and order number go through format string resources; Money is passed as a
        // double.
        holder.money.setText(mContext.getString(R.string.vip_pay_record_money, info.Money));
        holder.type.setText(info.PayType);
        holder.time.setText(info.AddTime);
        holder.order.setText(mContext.getString(R.string.vip_pay_record_order, info.OrderNo));
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView money;
        TextView type;
        TextView time;
        TextView order;
    }
}
