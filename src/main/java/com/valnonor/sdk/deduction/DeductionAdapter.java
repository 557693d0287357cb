/*
 * Shows a list of DeductionInfo coupons in an Android list view, one row per entry. getCount reads
 * the list's size. getView inflates a row layout found by name through MResource, caches its text
 * views in a ViewHolder stored as the view's tag, and then fills them from the entry at that
 * position. Rows are recycled, so every field is set again on each call.
 */
package com.valnonor.sdk.deduction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DeductionAdapter extends BaseAdapter {

    private List<DeductionInfo> deductions = new ArrayList<DeductionInfo>();
    private Context context;

    public DeductionAdapter(Context context, List<DeductionInfo> deductions) {
        // The caller's list replaces the default empty one, and a null argument makes getCount
        // throw.
        this.deductions = deductions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return deductions.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views by name. A recycled row reuses
        // the holder kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","valnonor_deduction_layout"), null);
            holder = new ViewHolder(this);
            holder.gameName = convertView.findViewById(MResource.getIdByName(context,"id","deduction_gamename"));
            holder.money = convertView.findViewById(MResource.getIdByName(context,"id", "deduction_money"));
            holder.conditions = convertView.findViewById(MResource.getIdByName(context,"id","deduction_conditions"));
            holder.time = convertView.findViewById(MResource.getIdByName(context,"id","deduction_time"));
            holder.useButton = convertView.findViewById(MResource.getIdByName(context,"id","deduction_use"));
            holder.type = convertView.findViewById(MResource.getIdByName(context,"id","deduction_type"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.gameName.setText(deductions.get(position).getCoupon_name());
        holder.money.setText(deductions.get(position).getCoupon_money());
        holder.conditions.setText("满" + deductions.get(position).getPay_money() + "元可用");
        holder.time.setText("有效期：" + deductions.get(position).getAv_time());
        // A gid of exactly "0" picks the general-coupon label. Any other value, null included,
        // picks the dedicated one.
        holder.type.setText("0".equals(deductions.get(position).getGid()) ? "通用券" : "专用券");

        // Both branches set the background and the text, so a recycled row never keeps the look of
        // the coupon it showed before. Only an av of "1" gets the active style.
        if ("1".equals(deductions.get(position).getAv())) {
            holder.useButton.setBackgroundResource(MResource.getIdByName(context,"drawable","deduction_btn_bg"));
            holder.useButton.setText("使用");
        } else {
            holder.useButton.setBackgroundResource(MResource.getIdByName(context,"drawable","deduction_btn_bg_gray"));
            holder.useButton.setText("不可用");
        }
        return convertView;
    }


}
