/*
 * Feeds LableResBean items to an AdapterView, one inflated item_lable row per item showing its
 * label text. setData copies a new list in, and remove drops the first item whose labelSn matches;
 * both then refresh the view through notifyDataSetChanged. Rows are recycled by storing their
 * ViewHolder as the view tag, so the id lookup runs only when a new row is inflated. Select and
 * delete flags are kept per position.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增标签适配器
 */
public class LableAddAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds its own copy of the item references, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<LableResBean> mLableList = new ArrayList<>();
    /**
     * The two flag lists are padded by setData but never shrunk, so they can be longer than the
     * item list.
     */
    private List<Boolean> mLableSelect = new ArrayList<>();
    private List<Boolean> mLableDelete = new ArrayList<>();
    private OnNextPageClickListener mOnNextPageClickListener;

    public LableAddAdapter(Context context) {
        mContext = context;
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
        // Ids equal positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LableAddAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lable, null);
            viewHolder = new LableAddAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LableAddAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.lable.setText(getItem(position).getLabel());
        return convertView;
    }

    public void setData(List<LableResBean> dataList) {
        mLableList.clear();
        mLableList.addAll(dataList);
        // 状态列表只增不减，补齐到与标签数量一致
        for (int n = 0; n < mLableList.size(); n++) {
            // Adds a flag pair only for positions beyond the current flag size: with 3 flags and 5
            // labels, n = 3 and n = 4 each add false; a later list of 2 labels leaves all 5.
            if (mLableSelect.size() - 1 < n) {
                mLableSelect.add(false);
                mLableDelete.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(LableResBean lableResBean) {
        for (int n = 0; n < mLableList.size(); n++) {
            if (mLableList.get(n).getLabelSn().equals(lableResBean.getLabelSn())) {
                // Breaking right after the removal stops the loop from running on shifted indices,
                // so only the first match goes.
                mLableList.remove(n);
                notifyDataSetChanged();
                break;
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.lable)
        TextView lable;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnNextPageClickListener(OnNextPageClickListener onNextPageClickListener) {
        mOnNextPageClickListener = onNextPageClickListener;
    }

    interface OnNextPageClickListener {
        void onNextPageClick();
    }

}
