package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.dcim.DcimConstance;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Car picker in the DCIM title popup. One row per bound car showing its masked VIN; the car
 * whose media is on screen is shown selected. A tap reports the row position and the car's full
 * VIN.
 */
public class DcimPopwindowAdapter extends RecyclerView.Adapter<DcimPopwindowAdapter.DcimPopwindowViewHolder> {

    private List<CarListRespModel> mCarList = new ArrayList<>();
    private OnItemViewClickListener mOnItemViewClickListener;

    public DcimPopwindowAdapter() {
    }

    /**
     * Appends the cars to the rows already shown. A null list adds nothing.
     */
    public void addData(List<CarListRespModel> carList) {
        if (carList == null) {
            return;
        }
        mCarList.addAll(carList);
        notifyDataSetChanged();
    }

    @Override
    public DcimPopwindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dcim_pop_window, parent, false);
        return new DcimPopwindowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DcimPopwindowViewHolder holder, int position) {
        CarListRespModel carModel = mCarList.get(position);
        String vin = carModel.getVin();
        holder.tvItemDcimPopWindow.setText(StringUtil.transVin(vin));
        // The selected state lets the row's text colour selector mark the car now on screen.
        holder.tvItemDcimPopWindow.setSelected(!TextUtils.isEmpty(vin) && vin.equals(DcimConstance.vin));
        holder.itemView.setOnClickListener(v -> {
            // Clicks before a listener is set are ignored. The position is read at click time,
            // since a recycled row may have moved.
            int clickPosition = holder.getAdapterPosition();
            if (mOnItemViewClickListener != null && clickPosition != RecyclerView.NO_POSITION) {
                mOnItemViewClickListener.onItemViewClick(clickPosition, mCarList.get(clickPosition).getVin());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCarList.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    static class DcimPopwindowViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemDcimPopWindow;

        DcimPopwindowViewHolder(View itemView) {
            super(itemView);
            tvItemDcimPopWindow = (TextView) itemView.findViewById(R.id.tv_item_dcim_pop_window);
        }
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(int position, String vin);
    }
}
