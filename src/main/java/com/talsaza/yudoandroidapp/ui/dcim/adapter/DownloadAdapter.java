/*
 * Shows DownloadModel entries as rows with a name, full and downloaded size, a thumbnail, a
 * control and text that depend on download status, and a progress bar. The final list position is
 * not drawn as a download: it becomes a tip row whose text depends on whether it is the only
 * entry. A per-position Boolean list records checkbox state while select mode is on, and
 * setSelectModel resets it. Clicks on the control, on the completion text and on the whole row go
 * to two listener interfaces. A bind with payloads takes the same path as a full bind but skips
 * the thumbnail reload.
 */
package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.util.Utils;
import com.talsaza.yudoandroidapp.widget.view.LoadingProgressBar;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept rather than copied, so setData's additions also appear in that
     * list. The last entry is always rendered as the tip row.
     */
    private List<DownloadModel> mDownloadModelList = new ArrayList<>();
    private boolean mIsSelectModel = false;
    /**
     * Indexes match mDownloadModelList, and onBindViewHolder reads it by adapter position.
     */
    private List<Boolean> mSelectList = new ArrayList<>(); //checkbox选中的数据集合
    private Context mContext;
    private OnSelectClickListener mOnSelectClickListener;
    private OnLoadingActionClickListener mOnLoadingActionClickListener;

    /**
     * Seeds one false flag per initial entry so that mSelectList.get(position) has an entry for
     * every row present at construction.
     */
    public DownloadAdapter(List<DownloadModel> downloadModelList, Context context) {
        mDownloadModelList = downloadModelList;
        for (int i = 0; i < mDownloadModelList.size(); i++) {
            mSelectList.add(false);
        }
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        final DownloadModel downloadModel = mDownloadModelList.get(position);
        final DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        // Visibility is set in both branches because a recycled row can arrive showing the
        // previous row's state.
        if (mIsSelectModel) {
            downloadViewHolder.ivLoadSelect.setVisibility(View.VISIBLE);
            if (mSelectList.get(position)) {
                downloadViewHolder.ivLoadSelect.setImageResource(R.mipmap.item_load_select);
            } else {
                downloadViewHolder.ivLoadSelect.setImageResource(R.mipmap.item_load_unselect);
            }
        } else {
            downloadViewHolder.ivLoadSelect.setVisibility(View.GONE);
        }

        if (downloadModel.isVideo) {
            downloadViewHolder.ivVideoMark.setVisibility(View.VISIBLE);
        } else {
            downloadViewHolder.ivVideoMark.setVisibility(View.GONE);
        }

        // The last position turns into a tip row. With one entry, position 0 is last and gets
        // have_no_data. With five entries, position 4 gets load_tips.
        if (position == mDownloadModelList.size() - 1) {
            downloadViewHolder.llLoadContent.setVisibility(View.GONE);
            downloadViewHolder.tvLoadTip.setVisibility(View.VISIBLE);
            if (position == 0) {
                downloadViewHolder.tvLoadTip.setText(mContext.getResources().getString(R.string.have_no_data));
            } else {
                downloadViewHolder.tvLoadTip.setText(mContext.getResources().getString(R.string.load_tips));
            }
        } else {
            downloadViewHolder.llLoadContent.setVisibility(View.VISIBLE);
            downloadViewHolder.tvLoadTip.setVisibility(View.GONE);
        }

        // A null or empty payload list, which is what the two-argument overload passes, does a
        // full bind that includes the Glide thumbnail load.
        if (payloads == null || payloads.isEmpty()) {
            String name = downloadModel.name;
            // Display name rules. A ".temp" name longer than 24 characters becomes its first 14
            // characters plus ".mp4"; a shorter one just loses ".temp", so "clip.temp" shows
            // "clip". Any other name longer than 24 characters becomes its first 14 characters
            // plus ".jpg". An empty or null name shows as "".
            if (!TextUtils.isEmpty(downloadModel.name)) {
                if (downloadModel.name.endsWith(".temp")) {
                    if (downloadModel.name.length() > 24) {
                        name = downloadModel.name.substring(0, 14) + ".mp4";
                    } else {
                        name = downloadModel.name.substring(0, downloadModel.name.length() - 5);
                    }
                } else {
                    if (downloadModel.name.length() > 24) {
                        name = downloadModel.name.substring(0, 14) + ".jpg";
                    }
                }
            } else {
                name = "";
            }
            downloadViewHolder.tvLoadName.setText(name);
            downloadViewHolder.tvLoadFullSize.setText(Utils.formatFileSize(downloadModel.fullSize, "#.0"));
            downloadViewHolder.tvLoadSize.setText(Utils.formatFileSize(downloadModel.downloadSize, "#.0"));
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            // The thumbnail is decoded as a bitmap, center-cropped, and loaded straight into the
            // row's image view.
            Glide.with(mContext).asBitmap().load(downloadModel.thumb).apply(requestOptions).into(downloadViewHolder.ivLoadImg);
            // Status 1 shows the dicm_pause image together with the speed. Statuses 5 and 4 hide
            // the progress bar and sizes and show a finished or retry text. Status 2 and every
            // other value show the dicm_loading image with no speed.
            switch (downloadModel.downloadStatus) {
                case 2:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.VISIBLE);
                    downloadViewHolder.divide.setVisibility(View.VISIBLE);
                    // The speed text is cleared explicitly so a recycled row does not keep another
                    // item's speed.
                    downloadViewHolder.tvLoadSpeed.setText("");
                    downloadViewHolder.loadingProgressBar.setImageRes(R.mipmap.dicm_loading);
                    break;
                case 1:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.GONE);
                    downloadViewHolder.loadingProgressBar.setImageRes(R.mipmap.dicm_pause);
                    downloadViewHolder.tvLoadSize.setVisibility(View.VISIBLE);
                    downloadViewHolder.divide.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadSpeed.setText(Utils.formatFileSize(downloadModel.downloadSpeed, "#.0") + "/s");
                    break;
                case 5:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.GONE);
                    downloadViewHolder.divide.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setText(mContext.getResources().getString(R.string.have_finish));
                    downloadViewHolder.tvLoadSpeed.setText("");
                    break;
                case 4:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.GONE);
                    downloadViewHolder.divide.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setText(mContext.getResources().getString(R.string.something_is_wrong_please_click_it_to_retry));
                    downloadViewHolder.tvLoadSpeed.setText("");
                    break;
                default:
                    downloadViewHolder.tvLoadSpeed.setText("");
                    downloadViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.VISIBLE);
                    downloadViewHolder.divide.setVisibility(View.VISIBLE);
                    downloadViewHolder.loadingProgressBar.setImageRes(R.mipmap.dicm_loading);
                    break;
            }
            // When the downloaded size reaches the full size, the percent is forced to 100 and
            // saved with update(). Example: 2048 of 2048 gives 100. The fullSize > 0 check stops a
            // 0 == 0 pair from being counted as complete.
            if (downloadModel.fullSize == downloadModel.downloadSize && downloadModel.fullSize > 0) {
                downloadModel.downloadPrecent = 100;
                downloadModel.update();
            }
            // The cast truncates, so 99.9 is shown as 99.
            downloadViewHolder.loadingProgressBar.setProgress((int) downloadModel.downloadPrecent);
        } else {
            // This payload path repeats the full bind except for the thumbnail, which avoids
            // reloading the image on each progress update.
            downloadViewHolder.tvLoadSize.setText(Utils.formatFileSize(downloadModel.downloadSize, "#.0"));
            //因为文件类型和文件后缀不一定对的上，所以这里判断如果是temp的文件情况，那么就要做特殊处理
            String name = downloadModel.name;
            if (!TextUtils.isEmpty(downloadModel.name)) {
                if (downloadModel.name.endsWith(".temp")) {
                    if (downloadModel.name.length() > 24) {
                        name = downloadModel.name.substring(0, 14) + ".mp4";
                    } else {
                        name = downloadModel.name.substring(0, downloadModel.name.length() - 5);
                    }
                } else {
                    if (downloadModel.name.length() > 24) {
                        name = downloadModel.name.substring(0, 14) + ".jpg";
                    }
                }
            } else {
                name = "";
            }
            downloadViewHolder.tvLoadName.setText(name);
            downloadViewHolder.tvLoadFullSize.setText(Utils.formatFileSize(downloadModel.fullSize, "#.0"));
            // Status handling is the same as in the full branch, only with the cases in a
            // different order.
            switch (downloadModel.downloadStatus) {
                case 1:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.VISIBLE);
                    downloadViewHolder.divide.setVisibility(View.VISIBLE);
                    downloadViewHolder.loadingProgressBar.setImageRes(R.mipmap.dicm_pause);
                    downloadViewHolder.tvLoadSpeed.setText(Utils.formatFileSize(downloadModel.downloadSpeed, "#.0") + "/s");
                    break;
                case 2:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.VISIBLE);
                    downloadViewHolder.divide.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.GONE);
                    downloadViewHolder.loadingProgressBar.setImageRes(R.mipmap.dicm_loading);
                    downloadViewHolder.tvLoadSpeed.setText("");
                    break;
                case 5:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.GONE);
                    downloadViewHolder.divide.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setText(mContext.getResources().getString(R.string.have_finish));
                    downloadViewHolder.tvLoadSpeed.setText("");
                    break;
                case 4:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.GONE);
                    downloadViewHolder.divide.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setText(mContext.getResources().getString(R.string.something_is_wrong_please_click_it_to_retry));
                    downloadViewHolder.tvLoadSpeed.setText("");
                    break;
                default:
                    downloadViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadComplete.setVisibility(View.GONE);
                    downloadViewHolder.tvLoadSize.setVisibility(View.VISIBLE);
                    downloadViewHolder.divide.setVisibility(View.VISIBLE);
                    downloadViewHolder.tvLoadSpeed.setText("");
                    downloadViewHolder.loadingProgressBar.setImageRes(R.mipmap.dicm_loading);
                    break;
            }
            if (downloadModel.fullSize == downloadModel.downloadSize && downloadModel.fullSize > 0) {
                downloadModel.downloadPrecent = 100;
                downloadModel.update();
            }
            downloadViewHolder.loadingProgressBar.setProgress((int) downloadModel.downloadPrecent);
        }

        //停止、暂停、重试公用点击事件
        downloadViewHolder.llLpbDicm.setOnClickListener(v -> {
            if (downloadModel.downloadStatus != 5) {
                if (null != mOnLoadingActionClickListener) {
                    mOnLoadingActionClickListener.onLoadingActionClick(downloadModel, downloadModel.downloadStatus);
                }
            }
        });

        // Retry is detected by comparing the displayed text with the retry string, which only the
        // status 4 case sets. Tapping the finished text does nothing.
        downloadViewHolder.tvLoadComplete.setOnClickListener(v -> {
            if (downloadViewHolder.tvLoadComplete.getText().toString().equals(mContext.getResources().getString(R.string.something_is_wrong_please_click_it_to_retry))) {
                if (null != mOnLoadingActionClickListener) {
                    mOnLoadingActionClickListener.onLoadingActionClick(downloadModel, downloadModel.downloadStatus);
                }
            }
        });

        //监听选择选项
        downloadViewHolder.itemViews.setOnClickListener(v -> {
            // The row uses the position captured at bind time, and the tip row at the last
            // position never toggles.
            if (mIsSelectModel && position != (mDownloadModelList.size() - 1)) {
                if (null != mOnSelectClickListener) {
                    // The toggle follows mSelectList. The ImageView's selected flag is updated to
                    // match so that the listener is told the new state.
                    if (mSelectList.get(position)) {
                        downloadViewHolder.ivLoadSelect.setSelected(false);
                        mSelectList.set(position, false);
                        downloadViewHolder.ivLoadSelect.setImageResource(R.mipmap.item_load_unselect);
                    } else {
                        downloadViewHolder.ivLoadSelect.setSelected(true);
                        mSelectList.set(position, true);
                        downloadViewHolder.ivLoadSelect.setImageResource(R.mipmap.item_load_select);
                    }
                    // The listener receives the item's id and the selected flag that was just set
                    // on the image view.
                    mOnSelectClickListener.onSelectClick(downloadModel.id, downloadViewHolder.ivLoadSelect.isSelected());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passing null payloads sends every plain bind down the full branch, thumbnail included.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public int getItemCount() {
        return mDownloadModelList.size();
    }

    /**
     * Appends to the current list instead of replacing it, then redraws every row.
     */
    public void setData(List<DownloadModel> downloadModelList) {
        mDownloadModelList.addAll(downloadModelList);
        notifyDataSetChanged();
    }

    public void setSelectModel(boolean isSelectModel) {
        mIsSelectModel = isSelectModel;
        // Every entry and exit of select mode clears all checks, giving one false flag per current
        // entry.
        mSelectList.clear();
        for (int i = 0; i < mDownloadModelList.size(); i++) {
            mSelectList.add(false);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectClickListener(OnSelectClickListener selectClickListener) {
        mOnSelectClickListener = selectClickListener;
    }

    public void setOnLoadingActionClickListener(OnLoadingActionClickListener onLoadingActionClickListener) {
        mOnLoadingActionClickListener = onLoadingActionClickListener;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and read by onBindViewHolder.
     */
    protected class DownloadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the root row view so that a click anywhere on the row can toggle selection.
         */
        View itemViews;
        @BindView(R.id.ll_lpb_dicm)
        LinearLayout llLpbDicm;
        @BindView(R.id.lpb_dicm)
        LoadingProgressBar loadingProgressBar;
        @BindView(R.id.tv_load_name)
        TextView tvLoadName;
        @BindView(R.id.tv_load_full_size)
        TextView tvLoadFullSize;
        @BindView(R.id.tv_load_size)
        TextView tvLoadSize;
        @BindView(R.id.divide)
        TextView divide;
        @BindView(R.id.tv_load_speed)
        TextView tvLoadSpeed;
        @BindView(R.id.iv_load_img)
        ImageView ivLoadImg;
        @BindView(R.id.iv_load_select)
        ImageView ivLoadSelect;
        @BindView(R.id.iv_video_mark)
        ImageView ivVideoMark;
        @BindView(R.id.tv_load_complete)
        TextView tvLoadComplete;
        @BindView(R.id.ll_load_content)
        LinearLayout llLoadContent;
        @BindView(R.id.tv_load_tip)
        TextView tvLoadTip;


        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemViews = itemView;
            // Fills each @BindView field from itemView; it throws if the layout is missing one of
            // the ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectClickListener {
        /**
         * id comes from the DownloadModel, and isSelected is the state after the toggle.
         */
        void onSelectClick(int id, boolean isSelected);
    }

    public interface OnLoadingActionClickListener {
        /**
         * whichAction is the model's downloadStatus at the moment of the click.
         */
        void onLoadingActionClick(DownloadModel downloadModel, int whichAction);
    }
}
