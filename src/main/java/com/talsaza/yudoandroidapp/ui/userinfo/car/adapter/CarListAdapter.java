/*
 * Shows cars as RecyclerView rows and decides, for each row, which parts react to touch from the
 * car's binding state and default flag. onBindViewHolder fills the plate, VIN, status text and
 * default check box from a CarListRespModel. For a car being unbound, taps on the row open the
 * bind-car screen. For a bound car, default-switch and plate taps go to the OnCarItemClickListener
 * given through setListener. startBindCarAct scans the whole list to tell that screen whether the
 * car must become the default.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.userinfo.bindcar.BindCarActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarListViewHolder>
        implements ICarControlFunction {
    public static final String BINDING = "BINDING";
    public static final String UNBINDING = "UNBINDING";

    /**
     * The constructor replaces this three-slot list with the caller's list object, so later
     * changes to that list show on the next bind.
     */
    private List<CarListRespModel> mCarList = Lists.newArrayListWithCapacity(3);
    private OnCarItemClickListener mListener;

    public CarListAdapter(List<CarListRespModel> carList) {
        this.mCarList = carList;
    }

    public void setListener(OnCarItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public CarListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_info_car_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CarListViewHolder holder, int position) {
        CarListRespModel carModel = mCarList.get(position);

        // Cars whose binding equals "UNBINDING" turn the whole row into a single button leading to
        // the bind screen.
        boolean needInterceptTouch = carModel.getBinding().equals(UNBINDING);

        // An empty or null plate number shows a fixed placeholder instead.
        holder.tvItemCarPlate.setText(TextUtils.isEmpty(carModel.getPlateNum()) ? "无" : carModel.getPlateNum());

        String vin = StringUtil.transVin(carModel.getVin());
        holder.tvItemCarVin.setText(vin);

        holder.tvItemCarStatus.setText(needInterceptTouch ? R.string.car_info_tx_unbind : R.string.car_info_tx_bind);

        boolean isDefault = carModel.getDefaultVeh() == 1;
        holder.cbItemCarStatus.setChecked(isDefault);

        if (needInterceptTouch) {
            // The Activity is taken from the row's context, which works only when the list is
            // hosted directly in an Activity.
            holder.llCarBg.setOnClickListener(v -> {
                Activity activity = (Activity) holder.tvItemCarPlate.getContext();
                startBindCarAct(activity, carModel);
            });
            holder.tvItemCarStatus.setClickable(false);
            holder.cbItemCarStatus.setClickable(false);
            // Holders are recycled, so each branch sets its own touch and click listeners to
            // replace those left from an earlier car.
            holder.cbItemCarStatus.setOnTouchListener((v, event) -> false);
            holder.tvItemCarPlate.setClickable(false);
        } else {
            // An empty listener replaces one set by an earlier unbinding car, so a reused row
            // stops opening the bind screen.
            holder.llCarBg.setOnClickListener(v -> {

            });
            holder.tvItemCarStatus.setOnClickListener(view -> {
                Activity activity = (Activity) holder.tvItemCarPlate.getContext();
                startBindCarAct(activity, carModel);
            });
            holder.tvItemCarStatus.setClickable(carModel.getBinding().equals(UNBINDING));

            // While a car control command is pending, switching the default car is blocked
            if (isCarControlExistDb(UserManager.getInstance().getNevUserId()) && carModel.getDefaultVeh() != 1) {
                // Returning true consumes the touch, so the box neither toggles nor reaches the
                // click listener below.
                holder.cbItemCarStatus.setOnTouchListener((v, event) -> {
                    ToastUtils.showShortToast(R.string.car_info_error_already_issue_psg);
                    return true;
                });
            } else {
                holder.cbItemCarStatus.setOnTouchListener((v, event) -> false);
            }

            holder.cbItemCarStatus.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSetDefaultClick(carModel);
                }
            });
            // Only a bound car that is not already the default can be clicked; with defaultVeh 1
            // the box stays inert.
            holder.cbItemCarStatus.setClickable(carModel.getDefaultVeh() != 1 && !carModel.getBinding().equals(UNBINDING));

            holder.tvItemCarPlate.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onPlateClick(carModel);
                }
            });
            // Plate taps reach the listener only when the binding equals "BINDING".
            holder.tvItemCarPlate.setClickable(carModel.getBinding().equals(BINDING));
        }
    }

    @Override
    public int getItemCount() {
        return mCarList.size();
    }

    private void startBindCarAct(Activity activity, CarListRespModel carModel) {
        // forceSetDefault is true when the list holds exactly one car, or when no car in it has
        // "BINDING" status. For example, two "UNBINDING" cars give true, while one "BINDING" and
        // one "UNBINDING" give false; an empty list also gives true.
        boolean forceSetDefault = mCarList.size() == 1;
        if (!forceSetDefault) {
            forceSetDefault = true;
            for (CarListRespModel carListRespModel : mCarList) {
                if (carListRespModel.getBinding().equals(BINDING)) {
                    forceSetDefault = false;
                }
            }
        }

        BindCarActivity.startSelf(activity, forceSetDefault, carModel);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor and stay null until
     * then.
     */
    static class CarListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_car_plate)
        TextView tvItemCarPlate;
        @BindView(R.id.tv_item_car_vin)
        TextView tvItemCarVin;
        @BindView(R.id.tv_item_car_status)
        TextView tvItemCarStatus;
        @BindView(R.id.cb_item_car_status)
        CheckBox cbItemCarStatus;

        @BindView(R.id.ll_item_car_bg)
        LinearLayout llCarBg;

        public CarListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called only from rows whose car is not in the "UNBINDING" state.
     */
    public interface OnCarItemClickListener {
        void onSetDefaultClick(CarListRespModel carModel);

        void onPlateClick(CarListRespModel carModel);
    }
}
