/*
 * Shows the current user's download records in a list and lets the user stop, restart or redo each
 * download, or delete records in a select mode. The presenter loads the records once and the
 * activity appends a hint row at the end of mDownloadModelList, which the index loops below leave
 * out. DownloadManager state callbacks, registered in onResume and cleared on back or in
 * onDestroy, replace rows whose url matches. Select mode collects record ids in mDeleteListIds,
 * and confirming deletion cancels, removes files and deletes rows. A connectivity receiver,
 * registered in initView and unregistered in onDestroy, tracks the last network type in
 * mPreNetStatus.
 */
package com.talsaza.yudoandroidapp.ui.dcim.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.network.downloads.DownloadManager;
import com.talsaza.yudoandroidapp.network.downloads.DownloadService;
import com.talsaza.yudoandroidapp.network.downloads.DownloadSingleListener;
import com.talsaza.yudoandroidapp.ui.dcim.DcimUtils;
import com.talsaza.yudoandroidapp.ui.dcim.adapter.DownloadAdapter;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.util.NetUtils;
import com.talsaza.yudoandroidapp.util.ServiceUtils;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity implements DownloadContract.View,DownloadSingleListener {

    /**
     * Network type codes compared with NetUtils.getNetworkType results in NetChangeReceiver.
     */
    private static final int UNAVAILABLE_NET_STATUS = -1;
    private static final int NONET_NET_STATUS = 0;
    private static final int DISCONNECT_NET_STATUS = 1;
    private static final int ETHERNET_NET_STATUS = 2;
    private static final int WIFI_NET_STATUS = 3;
    private static final int PHONE_NET_STATUS = 4;
    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.rv_download_list)
    RecyclerView rvDownloadList;

    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.rl_base_title_action_bg)
    RelativeLayout rlBaseTitleActionBg;
    @BindView(R.id.btn_load_charge)
    Button btnLoadCharge;
    private DownloadPresenter mDownloadPresenter;
    private DownloadAdapter mDownloadAdapter;
    /**
     * Once data is loaded, the last entry is a hint row (the no-data text or the load tips), so
     * loops stop before the last index.
     */
    private List<DownloadModel> mDownloadModelList = new ArrayList<>();//下载数据源
    private DownloadManager mDownloadManager;
    /**
     * Ids ticked in select mode; emptied when select mode is cancelled or after a confirmed
     * delete.
     */
    private List<Integer> mDeleteListIds = new ArrayList<>();
    /**
     * -2 means no network broadcast has been handled yet; the first broadcast stores the current
     * type.
     */
    private int mPreNetStatus = -2;
    private DownloadActivity.NetChangeReceiver mOnNetChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //设置标题
        tvBaseTitleTitle.setText(R.string.download_manager);
        rvDownloadList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//垂直列表
        mDownloadAdapter = new DownloadAdapter(mDownloadModelList, this);
        rvDownloadList.setAdapter(mDownloadAdapter);

        // Only logged; the result does not change setup.
        boolean isRunning = ServiceUtils.isServiceRunning(this, DownloadService.class.getName());
        Log.d("downloadLog", "service " + isRunning + " \u5728\u8fd0\u884c");

        //注册网络变化监听广播
        registerNetReceiver();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Clears the single-download listener before finishing so DownloadManager stops calling
        // back into this activity.
        ivBaseTitleBack.setOnClickListener(view -> {
            mDownloadManager.registerSingleLoadListener(null);
            finish();
        });
        mDownloadAdapter.setOnLoadingActionClickListener(new DownloadAdapter.OnLoadingActionClickListener() {
            @Override
            public void onLoadingActionClick(DownloadModel downloadModel, int downloadStatus) {

                // Status 1 stops the download by url, 2 starts it again from the record's name and
                // url, and 4 saves the record and starts a new download; other values do nothing.
                switch (downloadStatus) {
                    case 1:
                        mDownloadManager.stopLoad(DownloadActivity.this,downloadModel.url);
                        break;
                    case 2:
                        mDownloadManager.startLoad(DownloadActivity.this,downloadModel.name,downloadModel.url,downloadModel.isVideo);
                        break;
                    case 4:
                        downloadModel.save();
                        ArrayList<DcimResBean> downloadBeanList = new ArrayList<>();
                        // The bean carries only the thumb, url, file name and size copied from the
                        // record.
                        DcimResBean dcimResBean = new DcimResBean(Parcel.obtain());
                        dcimResBean.setThumb(downloadModel.thumb);
                        dcimResBean.setLoadUrl(downloadModel.url);
                        dcimResBean.setFileName(downloadModel.name);
                        dcimResBean.setFileSize(downloadModel.fullSize);
                        downloadBeanList.add(dcimResBean);
                        if (downloadBeanList.size() > 0) {
                            String savePath;
                            // isVideo chooses the folder passed to startDownload: video records go
                            // under the video path, others under the image path.
                            if (downloadModel.isVideo) {
                                savePath = "/Yudo/download/video";
                            } else {
                                savePath = "/Yudo/download/image";
                            }
                            DownloadManager.getInstance().startDownload(downloadBeanList, savePath, DownloadActivity.this);
                        }
                        break;
                    default:
                }
            }
        });
        mDownloadAdapter.setOnSelectClickListener(new DownloadAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(int id, boolean isCheck) {
                // Unticking removes every copy of the id, walking backwards so a removal does not
                // skip the next entry.
                if (isCheck) {
                    mDeleteListIds.add(id);
                } else {
                    for (int i = mDeleteListIds.size() - 1; i >= 0; i--) {
                        int deleteId = mDeleteListIds.get(i);
                        if (deleteId == id) {
                            mDeleteListIds.remove(i);
                        }
                    }
                }
            }
        });
        rlBaseTitleActionBg.setOnClickListener(view -> {
            // The action label's text acts as the mode flag: while it reads select, a tap enters
            // select mode and shows the delete button; otherwise a tap leaves it, hides the button
            // and forgets the ticked ids.
            if (tvBaseTitleAction.getText().toString().equals(getResources().getString(R.string.select))) {
                tvBaseTitleAction.setText(getResources().getString(R.string.cancel));
                mDownloadAdapter.setSelectModel(true);
                btnLoadCharge.setVisibility(View.VISIBLE);
            } else {
                tvBaseTitleAction.setText(getResources().getString(R.string.select));
                mDownloadAdapter.setSelectModel(false);
                btnLoadCharge.setVisibility(View.GONE);
                mDeleteListIds.clear();
            }
        });
        btnLoadCharge.setOnClickListener(view -> {
            // With no ids ticked, a toast is shown and no dialog opens.
            if (mDeleteListIds.size() == 0) {
                ToastUtils.showShortToast(getResources().getString(R.string.please_select_load_record));
                return;
            }
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this, R.string.confirm_delete);
            commonConfirmDialog.setConfirmAction((confirmAction) -> {
                // Walks backwards so remove(i) only shifts rows already visited; index size-1 is
                // the hint row and is skipped.
                for (int i = mDownloadModelList.size() - 1; i >= 0; i--) {
                    if (i == mDownloadModelList.size() - 1) {
                        continue;
                    }
                    for (int j = 0; j < mDeleteListIds.size(); j++) {
                        if (mDownloadModelList.get(i).id == mDeleteListIds.get(j)) {
                            // Records not at status 5 get their download cancelled, when the
                            // service runs, and their file removed; status-5 records only lose
                            // their database row and list entry.
                            if (mDownloadModelList.get(i).downloadStatus != 5) {
                                //只要service启动了，就调用cancel
                                if (ServiceUtils.isServiceRunning(this, DownloadService.class.getName())) {
                                    mDownloadManager.cancelLoad(this, mDownloadModelList.get(i).url);
                                }
                                // An empty name gives no file to remove, so file deletion is
                                // skipped.
                                if (!TextUtils.isEmpty(mDownloadModelList.get(i).name)) {
                                    //先删除被取消下载的文件
                                    if (!DcimUtils.deleteLoadFile(mDownloadModelList.get(i).name, mDownloadModelList.get(i).isVideo)) {
                                        //直接删除文件
                                        DcimUtils.deleteLoadFile(mDownloadModelList.get(i).name);
                                    }
                                }
                            }
                            // The stored row is deleted and the list entry removed; break then
                            // ends the id loop so index i is not read again after removal.
                            mDownloadModelList.get(i).delete();
                            mDownloadModelList.remove(i);
                            break;
                        }
                    }
                }
                tvBaseTitleAction.setText(getResources().getString(R.string.select));
                mDownloadAdapter.setSelectModel(false);
                btnLoadCharge.setVisibility(View.GONE);
                mDeleteListIds.clear();
                // A size of 1 means only the hint row remains, so the select action is made
                // unclickable and greyed out.
                if (mDownloadModelList.size() == 1) {
                    rlBaseTitleActionBg.setClickable(false);
                    tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_949494));
                }
            });
            commonConfirmDialog.show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here, so the activity registers as listener each time it returns to the
        // foreground; the click handlers from setListener use this field.
        mDownloadManager = DownloadManager.getInstance();
        mDownloadManager.registerSingleLoadListener(this);
    }

    @Override
    protected void initData() {
        // getDownloadData queries and calls onGetDownloadDateSuccess on this thread, so the list
        // is filled before this returns.
        mDownloadPresenter = new DownloadPresenter(mNetRepository, this);
        mDownloadPresenter.getDownloadData();
    }

    @Override
    public void onGetDownloadDateSuccess(List<DownloadModel> downloadModelList) {
        // An empty result disables the select action and adds one no-data row; a non-empty one
        // enables it and adds the records plus a tips row. Rows are appended without clearing the
        // list.
        if (downloadModelList.size() == 0) {
            rlBaseTitleActionBg.setClickable(false);
            tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_949494));
            DownloadModel hintNullModel = new DownloadModel();
            hintNullModel.name = getResources().getString(R.string.have_no_data);
            mDownloadModelList.add(hintNullModel);
            mDownloadAdapter.notifyDataSetChanged();
        } else {
            rlBaseTitleActionBg.setClickable(true);
            tvBaseTitleAction.setTextColor(getResources().getColor(R.color.white_ffffff));
            mDownloadModelList.addAll(downloadModelList);
            DownloadModel bottomHintModel = new DownloadModel();
            bottomHintModel.name = getResources().getString(R.string.load_tips);
            mDownloadModelList.add(bottomHintModel);
            mDownloadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces each row whose url equals the callback record's url and refreshes it with the
     * update payload; a null record does nothing. With 3 records plus the hint row (size 4), only
     * indices 0 to 2 are compared.
     */
    private void updateAdapter(DownloadModel downloadModel) {
        if (downloadModel != null) {
            for (int i = 0; i < mDownloadModelList.size(); i++) {
                if (i == mDownloadModelList.size() - 1) {
                    break;
                }
                DownloadModel downloadModelTemp = mDownloadModelList.get(i);
                // Row urls must be non-null here, or equals throws.
                if (downloadModelTemp.url.equals(downloadModel.url)) {
                    mDownloadModelList.set(i, downloadModel);
                    mDownloadAdapter.notifyItemChanged(i, "update");
                }
            }
        }
    }

    private void registerNetReceiver() {
        // The null check keeps a repeated call from registering a second receiver.
        if (mOnNetChangeReceiver == null) {
            IntentFilter filter = new IntentFilter();//intent过滤器
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//添加接收网络变化的action

            mOnNetChangeReceiver = new DownloadActivity.NetChangeReceiver();//创建NetChangeReceiver对象
            registerReceiver(mOnNetChangeReceiver, filter);//注册广播接收者
        }
    }

    /**
     * Updates mPreNetStatus on each connectivity broadcast. From -2 the first broadcast stores the
     * current type. Later, wifi or phone/ethernet overwrite only a stored value that is neither
     * wifi nor phone, so a switch between wifi and phone keeps the old value; disconnect and other
     * types change nothing once a value is stored.
     */
    public class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取当前的网络类型的状态码
            if (NetUtils.getNetworkType(DownloadActivity.this) == WIFI_NET_STATUS) {
                Log.d("DownloadNetReceiver", "change to wifi");
                if (mPreNetStatus == -2) {
                    mPreNetStatus = WIFI_NET_STATUS;
                } else if (mPreNetStatus == WIFI_NET_STATUS) {

                } else if (mPreNetStatus == PHONE_NET_STATUS) {

                } else {
                    mPreNetStatus = WIFI_NET_STATUS;
                }
            } else if (NetUtils.getNetworkType(DownloadActivity.this) == ETHERNET_NET_STATUS
                    || NetUtils.getNetworkType(DownloadActivity.this) == PHONE_NET_STATUS) {
                Log.d("DownloadNetReceiver", "change to phone or ethernet");
                if (mPreNetStatus == -2) {
                    // Ethernet is recorded as PHONE_NET_STATUS as well.
                    mPreNetStatus = PHONE_NET_STATUS;
                } else if (mPreNetStatus == WIFI_NET_STATUS) {

                } else if (mPreNetStatus == PHONE_NET_STATUS) {

                } else {
                    mPreNetStatus = PHONE_NET_STATUS;
                }
            } else if (NetUtils.getNetworkType(DownloadActivity.this) == DISCONNECT_NET_STATUS) {
                Log.d("DownloadNetReceiver", "change to disconnect");
                if (mPreNetStatus == -2) {
                    mPreNetStatus = DISCONNECT_NET_STATUS;
                }
            } else {
                Log.d("DownloadNetReceiver", "change to unavaliable");
                if (mPreNetStatus == -2) {
                    mPreNetStatus = UNAVAILABLE_NET_STATUS;
                }
            }
        }
    }

    private void unregisterNetReceiver() {
        // Nulling the field lets registerNetReceiver register again and makes a second unregister
        // call do nothing.
        if (mOnNetChangeReceiver != null) {
            unregisterReceiver(mOnNetChangeReceiver);
            mOnNetChangeReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNetReceiver();
        // mDownloadManager stays null if onResume never ran.
        if (mDownloadManager != null) {
            mDownloadManager.registerSingleLoadListener(null);
        }
    }

    @Override
    public void onDownloadSinglePre(DownloadModel downloadModel) {
        Log.d("download log", "current state = pre");
        // The pre, start, running, resume, cancel, stop and complete callbacks each log their
        // state and pass the record to updateAdapter.
        updateAdapter(downloadModel);
    }
    @Override
    public void onDownloadSingleStart(DownloadModel downloadModel) {
        Log.d("download log", "current state = start");
        updateAdapter(downloadModel);
    }

    @Override
    public void onDownloadSingleRunning(DownloadModel downloadModel) {
        Log.d("download log", "current state = running");
        updateAdapter(downloadModel);
    }

    @Override
    public void onDownloadSingleResume(DownloadModel downloadModel) {
        Log.d("download log", "current state = resume");
        updateAdapter(downloadModel);
    }

    @Override
    public void onDownloadSingleCancel(DownloadModel downloadModel) {
        Log.d("download log", "current state = cancel");
        updateAdapter(downloadModel);
    }

    @Override
    public void onDownloadSingleStop(DownloadModel downloadModel) {
        Log.d("download log", "current state = stop");
        updateAdapter(downloadModel);
    }

    @Override
    public void onDownloadSingleFail(DownloadModel downloadModel, String error) {
        Log.d("download log", "current state = fail");
        Log.d("DownloadNetReceiver", "load fail");
        if (downloadModel != null) {
            // Any error text other than this one constant refreshes the row as usual; this
            // constant instead resets the matching row to a new status-4 record.
            if (!error.equals("\u672a\u77e5\u9519\u8bef")) {
                updateAdapter(downloadModel);
            } else {
                for (int i = 0; i < mDownloadModelList.size(); i++) {
                    if (i == mDownloadModelList.size() - 1) {
                        break;
                    }
                    DownloadModel downloadModelTemp = mDownloadModelList.get(i);
                    if (downloadModelTemp.url.equals(downloadModel.url)) {
                        // The running download is cancelled only when the download service is
                        // alive.
                        if (ServiceUtils.isServiceRunning(DownloadActivity.this, DownloadService.class.getName())) {
                            mDownloadManager.cancelLoad(DownloadActivity.this,mDownloadModelList.get(i).url);
                        }
                        // The replacement keeps user, size, video flag, url, thumb and time, with
                        // progress 0 and status 4, so tapping it takes the save-and-redownload
                        // branch of the action click.
                        DownloadModel downloadModelNew = new DownloadModel();
                        downloadModelNew.nevUserId = downloadModel.nevUserId;
                        downloadModelNew.downloadStatus = 4;
                        downloadModelNew.downloadPrecent = 0;
                        downloadModelNew.fullSize = downloadModel.fullSize;
                        // Keeps the first 14 characters of the name; a shorter name makes
                        // substring throw.
                        downloadModelNew.name = downloadModel.name.substring(0, 14);
                        downloadModelNew.isVideo = downloadModel.isVideo;
                        downloadModelNew.url = downloadModel.url;
                        downloadModelNew.thumb = downloadModel.thumb;
                        downloadModelNew.fullTime = downloadModel.fullTime;

                        mDownloadModelList.set(i, downloadModelNew);
                        mDownloadAdapter.notifyItemChanged(i, "update");
                        // Deletes the failed record's stored row; the status-4 replacement is only
                        // saved when the user taps it.
                        downloadModel.delete();
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadSingleComplete(DownloadModel downloadModel) {
        Log.d("download log", "current state = complete");
        updateAdapter(downloadModel);

    }
}
