/*
 * Drives a list of control-type tabs that stays in step with a ViewPager. The constructor builds
 * one ControlModel per entry of the normal-icon resource array, and only the first is selected.
 * Tapping a tab selects it, clears the others, redraws the list and moves the pager to the same
 * index. Once setUpWithVpg has linked a pager, each page change makes the same selection from the
 * pager's side and scrolls the list. Selection is kept only in the shared model list, so pager
 * pages and list positions must match index for index.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.google.common.collect.Lists;

import java.util.List;

public class CarControlTypeAdapter extends RecyclerView.Adapter<CarControlTypeAdapter.TypeViewHolder> {

    /**
     * Holds one model per tab, in resource-array order; its index is both the adapter position and
     * the pager page.
     */
    private List<ControlModel> mControlList = Lists.newArrayList();
    private ViewPager mCarViewPager;
    /**
     * Scrolled on page changes, so it should be the layout manager of the RecyclerView that shows
     * this adapter.
     */
    private LinearLayoutManager mLLManager;

    public CarControlTypeAdapter(Context context, LinearLayoutManager llManager) {
        // The selected-icon array is read at the same indices, so it must be at least as long as
        // the normal one. An entry that is not a resource falls back to the icon id passed to
        // getResourceId.
        TypedArray normalIconArrays = context.getResources().obtainTypedArray(R.array.car_control_normal_icon_arrays);
        TypedArray selectedIconArrays = context.getResources().obtainTypedArray(R.array.car_control_selected_icon_arrays);
        for (int i = 0; i < normalIconArrays.length(); i++) {
            ControlModel model = new ControlModel();
            model.setNormalResId(normalIconArrays.getResourceId(i, R.mipmap.icon_vehiclecontrol_ac_selected));
            model.setSelectedResId(selectedIconArrays.getResourceId(i, R.mipmap.icon_vehiclecontrol_ac_selected));
            if (i == 0) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
            // Indices 0 to 3 map to control types 1 to 4; any later entry keeps the default 0.
            switch (i) {
                case 0:
                    model.setControlType(1);
                    break;
                case 1:
                    model.setControlType(2);
                    break;
                case 2:
                    model.setControlType(3);
                    break;
                case 3:
                    model.setControlType(4);
                    break;
            }
            mControlList.add(model);
        }
        // TypedArrays are pooled and must be recycled after their last read.
        normalIconArrays.recycle();
        selectedIconArrays.recycle();

        mLLManager = llManager;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_car_control_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        ControlModel model = mControlList.get(position);
        holder.ivItemCarControlControlType.setBackgroundResource(model.isSelected() ? model.getSelectedResId() : model.getNormalResId());
        ((TextView) holder.itemView.findViewById(R.id.tv_item_car_control_name)).setText(holder.itemView.getResources().getStringArray(R.array.car_control_name_arrays)[position]);
        // The listener captures this row's model and position. notifyDataSetChanged rebinds every
        // row, so the captured values stay current.
        holder.llItemCarControlBg.setOnClickListener((v) -> {
            model.setSelected(true);
            for (ControlModel controlModel : mControlList) {
                if (controlModel != model) {
                    controlModel.setSelected(false);
                }
            }
            notifyDataSetChanged();
            // Before setUpWithVpg has been called, a tap changes only the highlight.
            if (mCarViewPager != null) {
                mCarViewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mControlList.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_car_control_bg)
        LinearLayout llItemCarControlBg;
        @BindView(R.id.iv_item_car_control_control_type)
        ImageView ivItemCarControlControlType;

        public TypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /************
     * External *
     ************/
    public void setUpWithVpg(ViewPager carViewPager) {
        // Stores the pager for the tab click handler and registers a listener that copies the
        // pager's selection back into the list.
        mCarViewPager = carViewPager;
        mCarViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mControlList.size(); i++) {
                    ControlModel controlModel = mControlList.get(i);
                    if (i == position) {
                        controlModel.setSelected(true);
                    } else {
                        controlModel.setSelected(false);
                    }
                }
                notifyDataSetChanged();

                // Keeps the active tab in view. Page 4 or higher scrolls item 2 to the leading
                // edge, pages 0 and 1 scroll back to item 0, and pages 2 and 3 leave the scroll as
                // it is.
                if (position > 3) {
                    mLLManager.scrollToPositionWithOffset(2, 0);
                } else if (position < 2) {
                    mLLManager.scrollToPositionWithOffset(0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Holds one tab's icon pair, control type and selection flag. Its private accessors can be
     * called from the enclosing adapter because Java lets an outer class use its nested class's
     * private members.
     */
    public static class ControlModel {
        private int normalResId;
        private int selectedResId;
        private int controlType;
        private boolean isSelected;

        private int getNormalResId() {
            return normalResId;
        }

        private void setNormalResId(int normalResId) {
            this.normalResId = normalResId;
        }

        private int getSelectedResId() {
            return selectedResId;
        }

        private void setSelectedResId(int selectedResId) {
            this.selectedResId = selectedResId;
        }

        private int getControlType() {
            return controlType;
        }

        private void setControlType(int controlType) {
            this.controlType = controlType;
        }

        private boolean isSelected() {
            return isSelected;
        }

        private void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
