/*
 * Shows LableResBean labels as item_lable rows styled from two per-position flag lists, select and
 * delete, with delete taking precedence. A tap toggles selection and reports it through
 * OnItemSelectListener, a long press toggles delete mode and clears selection, and the delete icon
 * hands the item to OnLableDeleteListener. An item labelled "..." is always drawn unselected, and
 * a tap on it calls OnNextPageClickListener instead. The flag lists are sized by the constructor
 * and setSelect, not by setData, so they must stay at least as long as the label list or getView
 * throws IndexOutOfBoundsException.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签适配器
 */
public class LableInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<LableResBean> mLableList = new ArrayList<>();
    private List<Boolean> mLableSelect = new ArrayList<>();
    private List<Boolean> mLableDelete = new ArrayList<>();
    private OnNextPageClickListener mOnNextPageClickListener;
    private OnItemSelectListener mOnItemSelectListener;
    private OnLableDeleteListener mOnLableDeleteListener;

    /**
     * Pre-fills both flag lists with count false entries: count 3 gives [false, false, false] for
     * each.
     */
    public LableInfoAdapter(int count, Context context) {
        mContext = context;
        for (int n = 0; n < count; n++) {
            mLableSelect.add(false);
            mLableDelete.add(false);
        }
    }

    @Override
    public int getCount() {
        return mLableList.size();
    }

    @Override
    public LableResBean getItem(int position) {
        return mLableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lable, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.lable.setText(getItem(position).getLabel());

        // The "..." entry never shows the delete or selected look, whatever its flags hold.
        if (mLableDelete.get(position) && !getItem(position).getLabel().equals("...")) {
            viewHolder.ivLableDelete.setVisibility(View.VISIBLE);
            viewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_delete_bg));
            viewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.common_red));
        } else {
            viewHolder.ivLableDelete.setVisibility(View.GONE);
            if (mLableSelect.get(position) && !getItem(position).getLabel().equals("...")) {
                viewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_selected_bg));
                viewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
            } else {
                viewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_unselected_bg));
                viewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.yellow_f1cea2));
            }
        }

        // The anonymous listeners below need a final reference; they are set again on every
        // getView so a recycled row acts on its current position.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.llLable.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //标签名称为 "..." 时，长按不起作用。
                if (!getItem(position).getLabel().equals("...")) {
                    // Leaving delete mode returns to the unselected look, since entering it
                    // already cleared the select flag.
                    if (mLableDelete.get(position)) {
                        finalViewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_unselected_bg));
                        finalViewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.yellow_f1cea2));
                        mLableDelete.set(position, false);
                        finalViewHolder.ivLableDelete.setVisibility(View.GONE);
                    } else {
                        finalViewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_delete_bg));
                        finalViewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.common_red));
                        // Entering delete mode drops any selection and reports the item as
                        // deselected.
                        mLableSelect.set(position, false);
                        mLableDelete.set(position, true);
                        finalViewHolder.ivLableDelete.setVisibility(View.VISIBLE);

                        mOnItemSelectListener.onItemSelect(mLableList.get(position), false);
                    }
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

        viewHolder.ivLableDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLableDeleteListener != null) {
                    mOnLableDeleteListener.onLableDelete(mLableList.get(position));
                }
            }
        });

        viewHolder.llLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItem(position).getLabel().equals("...")) {
                    if (mOnNextPageClickListener != null) {
                        mOnNextPageClickListener.onNextPageClick();
                    }
                }else if (mOnItemSelectListener != null) {
                    if (mLableSelect.get(position)) {
                        finalViewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_unselected_bg));
                        finalViewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.yellow_f1cea2));
                        mLableSelect.set(position, false);
                        finalViewHolder.ivLableDelete.setVisibility(View.GONE);
                        mOnItemSelectListener.onItemSelect(mLableList.get(position), false);
                    } else {
                        finalViewHolder.llLable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_selected_bg));
                        finalViewHolder.lable.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        mLableSelect.set(position, true);
                        // Selecting also leaves delete mode, keeping the two flags from both being
                        // true.
                        mLableDelete.set(position, false);
                        finalViewHolder.ivLableDelete.setVisibility(View.GONE);

                        mOnItemSelectListener.onItemSelect(mLableList.get(position), true);
                    }
                }
            }
        });
        return convertView;
    }

    public void setData(List<LableResBean> lableList, boolean isAdd) {
        // Drops the current last item before appending: [A, B, X] with new [C, D] gives [A, B, C,
        // D]. With isAdd the list is then cleared, so it ends as just the new items. The flag
        // lists are left unchanged either way.
        if (mLableList.size() > 0) {
            mLableList.remove(mLableList.size() - 1);
        }
        if (isAdd) {
            mLableList.clear();
        }
        mLableList.addAll(lableList);
        notifyDataSetChanged();
    }

    public void setSelect(boolean isAdd, int position) {
        if (isAdd) {
            // Inserting at index 0 shifts every existing flag up by one, matching a label added at
            // the front: flags [false, true] become [true, false, true].
            mLableSelect.add(0, true);
            mLableDelete.add(0, false);
        } else {
            // position must already be inside both flag lists.
            mLableSelect.set(position, true);
            mLableDelete.set(position, false);
        }

        notifyDataSetChanged();
    }

    public void remove(LableResBean lableResBean) {
        for (int n = 0; n < mLableList.size(); n++) {
            if (mLableList.get(n).getLabelSn().equals(lableResBean.getLabelSn())) {
                mLableList.remove(n);
                // Removing the same index from both flag lists keeps them aligned with the labels
                // after the shift.
                mLableDelete.remove(n);
                mLableSelect.remove(n);
                notifyDataSetChanged();
                break;
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.lable)
        TextView lable;
        @BindView(R.id.ll_lable)
        LinearLayout llLable;
        @BindView(R.id.iv_lable_delete)
        ImageView ivLableDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnNextPageClickListener(OnNextPageClickListener onNextPageClickListener) {
        mOnNextPageClickListener = onNextPageClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public void setOnLableDeleteListener(OnLableDeleteListener onLableDeleteListener) {
        mOnLableDeleteListener = onLableDeleteListener;
    }

    interface OnNextPageClickListener {
        void onNextPageClick();
    }

    interface OnItemSelectListener {
        /**
         * isSelect is true after a tap selects, and false after a tap deselects or a long press
         * enters delete mode.
         */
        void onItemSelect(LableResBean lableResBean, boolean isSelect);
    }

    interface OnLableDeleteListener {
        void onLableDelete(LableResBean lableResBean);
    }

}
