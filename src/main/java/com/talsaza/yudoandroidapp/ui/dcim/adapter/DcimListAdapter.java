/*
 * Shows a flat list of beans as a grid in which date header rows take a full line and media tiles
 * fill four columns, and runs a selection mode for batch actions. A long press turns the mode on
 * and marks the pressed tile; taps then toggle marks, while outside the mode a tap opens the item.
 * Marks are kept both in each bean's select flag and in the tile's mark visibility, and changes
 * are reported through the three listener interfaces. The host turns the mode off with
 * setSelectModel or resetSelect and removes rows with deleteData or remove.
 */
package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.dcim.DcimConstance;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.widget.glide.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 创建Reyclerview公共的adapter,可以通过添加手动添加请求回来的数据
 */
public class DcimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header rows and tiles share this one list, and each bean's own item type decides how it is
     * drawn, so headers sit in the list exactly where they should appear.
     */
    private List<DcimResBean> mDicmDataBeanList = new ArrayList<>();
    private Context mContext;
    /**
     * True while taps toggle marks; a mark is drawn only when both this and the bean's flag are
     * set.
     */
    private boolean mIsSelectModel = false;
    /**
     * Set by a long press, so the click Android fires after a long press that returned false is
     * swallowed instead of toggling the mark back.
     */
    private boolean mIsLongClick = false;
    private DicmItemSelectListener mDicmItemSelectListener;
    private DicmSelectModelListener mDicmSelectModelListener;
    private DcimItemClickListener mDcimItemClickListener;

    public DcimListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == DcimConstance.ITEM_CATEGORY) {
            // Inflated with no parent, so layout params on the layout's root are not applied; the
            // tile picture gets explicit params in onBindViewHolder.
            viewHolder = new DcimListAdapter.DicmListCategoryViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_category, null, false));
        } else {
            viewHolder = new DcimListAdapter.DicmListViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_dicm, null, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemType = getItemViewType(position);
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext, mContext.getResources().getDimension(R.dimen.x60))).placeholder(R.mipmap.icon_placeholder);
        if (itemType == DcimConstance.ITEM_CATEGORY) {
            DicmListCategoryViewHolder dicmListCategoryViewHolder = (DicmListCategoryViewHolder) viewHolder;
            dicmListCategoryViewHolder.tvDate.setText(mDicmDataBeanList.get(position).getTime());
        } else {
            DicmListViewHolder dicmListViewHolder = (DicmListViewHolder) viewHolder;
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            //根据设置的间隔距离计算itemview的宽度
            int defalutWidth = (int) (windowManager.getDefaultDisplay().getWidth() - 8.0F * mContext.getResources().getDimension(R.dimen.x5) - 2.0F * mContext.getResources().getDimension(R.dimen.x20));
            int dicmItemWidth = defalutWidth / 4;
            dicmListViewHolder.ivPicture.setLayoutParams(new RelativeLayout.LayoutParams(dicmItemWidth,
                    (int) (dicmItemWidth - mContext.getResources().getDimension(R.dimen.x10))));
            DcimResBean dicmDataBean = mDicmDataBeanList.get(position);
            Glide.with(mContext).load(dicmDataBean.getThumb()).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)).into(dicmListViewHolder.ivPicture);
            //如果是视频大小==长视频或短视频
            if (!TextUtils.isEmpty(dicmDataBean.getVideoDuration())) {
                dicmListViewHolder.ivVideoMark.setVisibility(View.VISIBLE);
                dicmListViewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                // The duration is read as whole seconds, e.g. "125" becomes 125000 ms and formats
                // as "02:05"; hours are not shown, and a non-numeric value makes parseInt throw.
                Date date = new Date(Integer.parseInt(dicmDataBean.getVideoDuration()) * 1000);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                String time = simpleDateFormat.format(date);
                dicmListViewHolder.tvVideoTime.setText(simpleDateFormat.format(date));
            } else {
                dicmListViewHolder.ivVideoMark.setVisibility(View.GONE);
                dicmListViewHolder.tvVideoTime.setVisibility(View.GONE);
            }
            // A mark shows only in select mode; a bean flag left set outside the mode is not
            // drawn.
            if (dicmDataBean.isSelect() && mIsSelectModel) {
                dicmListViewHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                dicmListViewHolder.ivSelect.setVisibility(View.INVISIBLE);
            }
            // Uses the position and bean captured at this bind, both to update the list and to
            // report to listeners.
            dicmListViewHolder.itemView.setOnClickListener(v -> {
                if (mIsLongClick) {
                    mIsLongClick = false;
                } else {
                    if (mIsSelectModel) {
                        //处于选择模式，切换选中状态
                        if (dicmListViewHolder.ivSelect.getVisibility() == View.VISIBLE) {
                            dicmListViewHolder.ivSelect.setVisibility(View.INVISIBLE);
                            mDicmDataBeanList.get(position).setSelect(false);
                            //反选回调
                            if (mDicmItemSelectListener != null) {
                                mDicmItemSelectListener.onDicmItemSelect(false, position, dicmDataBean);
                            }
                        } else {
                            dicmListViewHolder.ivSelect.setVisibility(View.VISIBLE);
                            mDicmDataBeanList.get(position).setSelect(true);
                            //选中回调
                            if (mDicmItemSelectListener != null) {
                                mDicmItemSelectListener.onDicmItemSelect(true, position, dicmDataBean);
                            }
                        }
                    } else {
                        //点击大图
                        if (mDcimItemClickListener != null) {
                            // A non-null duration means video; otherwise the item opens as a
                            // photo.
                            int clickType = dicmDataBean.getVideoDuration() != null ? DcimConstance.DCIM_CLICK_TYPE_VIDEO : DcimConstance.DCIM_CLICK_TYPE_PHOTO;
                            mDcimItemClickListener.onDcimItemClickListener(dicmDataBean, clickType, position);
                        }
                    }
                }
            });

            dicmListViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mIsLongClick = true;
                    //长按
                    if (mDicmItemSelectListener != null) {
                        // A long press does nothing unless an item-select listener is set; the
                        // select-model listener hears only the press that switches the mode on.
                        if (!mIsSelectModel) {
                            //第一次长按才需要回调删除点击，控制删除显示
                            if (mDicmSelectModelListener != null) {
                                mDicmSelectModelListener.onDicmSelectModel(true);
                            }
                        }
                        mIsSelectModel = true;
                        // A tile that is already marked stays marked, so a long press never
                        // unmarks.
                        if (dicmListViewHolder.ivSelect.getVisibility() == View.INVISIBLE) {
                            dicmListViewHolder.ivSelect.setVisibility(View.VISIBLE);
                            mDicmDataBeanList.get(position).setSelect(true);
                            mDicmItemSelectListener.onDicmItemSelect(true, position, dicmDataBean);
                        }
                    }
                    // Not consuming the event lets the following click fire, which mIsLongClick
                    // then absorbs.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDicmDataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder treats any value other than ITEM_CATEGORY as a tile.
        return mDicmDataBeanList.get(position).getItemType();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid manager gets the span rule; any other manager lays out rows unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers span the whole row, tiles one cell.
                    return getItemViewType(position) == DcimConstance.ITEM_CATEGORY ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void addData(List<DcimResBean> list) {
        mDicmDataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Does not notify the view, so the grid keeps showing old rows until addData or another
        // notify runs.
        mDicmDataBeanList.clear();
    }

    public void setSelectModel(boolean isSelect) {
        this.mIsSelectModel = isSelect;
        // Leaving the mode clears every bean's flag; entering it keeps existing flags.
        if (!mIsSelectModel) {
            for (int i = 0; i < mDicmDataBeanList.size(); i++) {
                mDicmDataBeanList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void resetSelect() {
        // Same effect as setSelectModel(false).
        mIsSelectModel = false;
        for (int i = 0; i < mDicmDataBeanList.size(); i++) {
            mDicmDataBeanList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void deleteData(List<Integer> dicmGridPositionList) {
        // Walks positions from last to first so each removal leaves earlier positions valid; the
        // positions must be in ascending order.
        for (int i = dicmGridPositionList.size() - 1; i >= 0; i--) {
            int index = dicmGridPositionList.get(i);
            mDicmDataBeanList.remove(index);
            // Headers are recognized by an empty load URL; a header left directly before another
            // header is dropped, e.g. [H, A, H, B] removing 1 gives [H, H, B], then [H, B].
            if (TextUtils.isEmpty(mDicmDataBeanList.get(index - 1).getLoadUrl()) && index < mDicmDataBeanList.size() - 1 && TextUtils.isEmpty(mDicmDataBeanList.get(index).getLoadUrl())) {
                mDicmDataBeanList.remove(index - 1);
            }
            // A header left at the end has no tiles after it and is dropped, e.g. [H, A, H, B]
            // removing 3 gives [H, A, H], then [H, A].
            if (TextUtils.isEmpty(mDicmDataBeanList.get(mDicmDataBeanList.size() - 1).getLoadUrl())) {
                mDicmDataBeanList.remove(mDicmDataBeanList.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rows after the removed one are rebound, so their listeners take their new positions.
     */
    public void remove(int position) {
        mDicmDataBeanList.remove(position);
        // Animates a single removal and leaves header rows alone, unlike deleteData.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDicmDataBeanList.size() - position);
    }

    /**
     * dicm的item底部选中回调接口
     */
    public void setDicmItemSelectListener(DicmItemSelectListener dicmItemSelectListener) {
        this.mDicmItemSelectListener = dicmItemSelectListener;
    }

    public void setOnDcimItemClickListener(DcimItemClickListener dcimItemClickListener) {
        this.mDcimItemClickListener = dcimItemClickListener;
    }

    /**
     * 长按进入选择模式监听
     */
    public void setDicmSelectModelListener(DicmSelectModelListener dicmSelectModelListener) {
        this.mDicmSelectModelListener = dicmSelectModelListener;
    }

    /**
     * dicm 分类 viewholder
     */
    public class DicmListCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;

        public DicmListCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * dicm 内容 viewholder
     */
    public class DicmListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_video_mark)
        ImageView ivVideoMark;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;

        /**
         * Holds the same view as the inherited itemView field, which it hides.
         */
        View itemView;

        public DicmListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * dicm选中item回调更新底部栏
     */
    public interface DicmItemSelectListener {
        /**
         * isSelect is the new mark state; sent by taps in select mode and by long presses that
         * mark a tile.
         */
        void onDicmItemSelect(boolean isSelect, int position, DcimResBean dicmDataBean);
    }

    public interface DicmSelectModelListener {
        /**
         * The adapter calls this only with true, on the long press that starts select mode.
         */
        void onDicmSelectModel(boolean isSelect);
    }

    /**
     * dicm的item点击回调接口
     */
    public interface DcimItemClickListener {
        /**
         * clickType is DCIM_CLICK_TYPE_VIDEO or DCIM_CLICK_TYPE_PHOTO; sent only outside select
         * mode.
         */
        void onDcimItemClickListener(DcimResBean dicmDataBean, int clickType, int position);
    }
}
