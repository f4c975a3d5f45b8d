/*
 * Shows a list of vehicle beans as rows, each displaying the bean's vehicle text, and passes row
 * taps to one optional OnItemClickListner together with the row's position. The adapter itself is
 * the click listener for every row view. onBindViewHolder stores the position in the view's tag so
 * that onClick can read it back.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.modle.VehicleSelectResBean;

import java.util.ArrayList;
import java.util.List;

public class VehicleSelectAdapter extends RecyclerView.Adapter<VehicleSelectAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<VehicleSelectResBean> mResBeanList = new ArrayList<>();
    private OnItemClickListner mOnItemClickListner = null;

    public VehicleSelectAdapter(Context context, List<VehicleSelectResBean> beanList) {
        mContext = context;
        // Replaces the default empty list. A null beanList would make getItemCount throw
        // NullPointerException.
        mResBeanList = beanList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_vehicle_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // One shared listener is attached when a row view is created, not on each bind, so
        // recycled views keep it.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VehicleSelectResBean vehicleSelectResBean = mResBeanList.get(position);
        holder.mTvVehicleSelect.setText(vehicleSelectResBean.getVehicle());
        // Set again on every bind because recycled views are reused at new positions. For example,
        // a view first bound at 0 and later rebound at 3 reports 3 when tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mResBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that happen before a listener is set are dropped.
        if (mOnItemClickListner != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListner.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        mOnItemClickListner = onItemClickListner;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvVehicleSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvVehicleSelect = (TextView) itemView.findViewById(R.id.tv_vehicle_modle);
        }
    }

    interface OnItemClickListner {
        void onItemClick(View view, int position);
    }

}
