/*
 * Plays one cloud album video passed in through the intent, preferring a finished local copy under
 * /Yudo/download/video over the remote load URL, and offers share, download and delete actions for
 * it. initView reads the intent extras, resolves url through getResourceUrl and hands it to init,
 * which configures the VideoPlayer chain and starts playback. initData builds the presenter that
 * share, download and delete go through, and share and delete results return through the
 * VideoContract.View callbacks. Lifecycle and rotation events are forwarded to the player, and
 * rotation also moves the player between the inline and full-screen containers.
 */
package com.talsaza.yudoandroidapp.ui.dcim.video;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.network.downloads.DownloadManager;
import com.talsaza.yudoandroidapp.ui.dcim.DcimUtils;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimActionEventManager;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.NetUtils;
import com.talsaza.yudoandroidapp.videoplayer.VideoPlayer;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.share.ShareManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity implements VideoContract.View, VideoPlayer.OnNetChangeListener, VideoPlayer.OnShareListener {
    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.iv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.iv_base_title_action)
    ImageView ivBaseTitleAction;
    @BindView(R.id.view_video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.tv_super_player_complete)
    TextView tvSuperPlayerComplete;
    @BindView(R.id.video_screen)
    FrameLayout videoScreen;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_video_action)
    LinearLayout llVideoAction;
    @BindView(R.id.full_screen)
    FrameLayout fullScreen;
    @BindView(R.id.rl_video_title)
    RelativeLayout rlVideoTitle;
    /**
     * Playback source chosen by getResourceUrl: a canonical local file path when a matching
     * download exists, otherwise the bean's load URL; it stays null when neither is found.
     */
    private String url;

    private DcimResBean mDcimResBean;
    private String mVin;
    private VideoPresenter mVideoPresenter;
    /**
     * Media category from the intent, default 1; a value of 1 picks the driving-media share title
     * and delete event, and any other value picks the short-media ones.
     */
    private int mType;
    /**
     * Set only when playback uses a local file; init passes its negation to setNetChangeListener,
     * so network prompts are requested only for remote playback.
     */
    private boolean mIsLoaded = false;
    /**
     * Caller-supplied index from intent_key_position, -1 when the extra is absent.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The extras must be read before getResourceUrl, which depends on mDcimResBean; the bean
        // is dereferenced right away for the title, so the caller must supply intent_key_video.
        mDcimResBean = getIntent().getParcelableExtra("intent_key_video");
        mType = getIntent().getIntExtra("intent_key_video_type", 1);
        mVin = getIntent().getStringExtra("intent_key_vin");
        mPosition = getIntent().getIntExtra("intent_key_position", -1);
        tvBaseTitleTitle.setText(mDcimResBean.getTime());
        // url has to be resolved here, before init starts playback with it.
        getResourceUrl();
        init(url);
    }

    /**
     * Resolves url by comparing the expected local file name with every file in the download
     * folder; the first match wins and sets mIsLoaded, otherwise the bean's load URL is used.
     * Example: if DcimUtils.parseFileName returns abc, remoteName is abc.mp4 and matches a local
     * path ending in /abc.mp4.
     */
    private void getResourceUrl() {
        //字符拼接
        String remoteName = DcimUtils.parseFileName(mDcimResBean.getFileName()) + ".mp4";
        //获取当前已下载列表资源并进行遍历,判断是否存在此项资源
        try {
            List<String> localResource = getLocalResource();
            if (localResource != null && localResource.size() > 0) {
                for (int i = 0; i < localResource.size(); i++) {
                    //截取文件名称
                    String filePath = localResource.get(i);
                    if (remoteName.equals(parseFilePath(filePath))) {
                        LoggerUtil.log("本地已经下载过且下载完成了,直接从本地文件播放...");
                        mIsLoaded = true;
                        url = filePath;
                        return;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mDcimResBean != null && mDcimResBean.getLoadUrl() != null) {
            url = mDcimResBean.getLoadUrl();
        } else {
            ToastUtils.showShortToast("该视频资源不存在");
        }
    }

    /**
     * Returns the last path segment, e.g. /a/b/abc.mp4 gives abc.mp4, and /abc.mp4 splits into an
     * empty part plus abc.mp4 so it also gives abc.mp4; a string with no slash is returned
     * unchanged.
     */
    private String parseFilePath(String filePath) {
        String[] resids = filePath.split("/");
        return resids.length > 1 ? resids[resids.length - 1] : filePath;
    }

    /**
     * 获取本地缓存资源
     */
    private List<String> getLocalResource() throws IOException {
        // Collects canonical paths of plain files directly inside the download folder without
        // descending into subfolders; a missing folder, a non-directory or a null listing all give
        // an empty list, never null.
        List<String> fileNameList = new ArrayList<>();
        // This is the same folder the download button hands to DownloadManager, so finished
        // downloads are found here; getCanonicalFile may throw IOException, which getResourceUrl
        // catches.
        String filePathName = Environment.getExternalStorageDirectory().getCanonicalFile()
                + "/Yudo/download/video";
        File dir = new File(filePathName);
        if (!dir.exists()) {
            LoggerUtil.log("该资源不存在,请稍后重试...");
        } else {
            if (dir.isDirectory()) {
                //获取文件下面的文件
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (!file.isDirectory()) {
                            fileNameList.add(file.getCanonicalPath());
                        }
                    }
                }
            }
        }
        return fileNameList;
    }

    @Override
    protected void initData() {
        // The presenter keeps this activity both as its view and as the Context for its network
        // calls.
        mVideoPresenter = new VideoPresenter(mNetRepository, this);
    }

    @Override
    public void setListener() {
        // The back icon tears down the player first, then closes the screen.
        ivBaseTitleBack.setOnClickListener(v -> {
            if (videoPlayer != null) {
                videoPlayer.onDestroy();
            }
            finish();
        });
        ivBaseTitleAction.setOnClickListener(view -> share());

        btnDownload.setOnClickListener(view -> {
            int networkType = NetUtils.getNetworkType(this);
            // The values -1, 0 and 1 returned by NetUtils.getNetworkType are treated as unusable
            // and only show the network-failure toast.
            if (networkType == -1 || networkType == 0 || networkType == 1) {
                ToastUtils.showShortToast(getResources().getString(R.string.common_error_network_fail));
            } else {
                // A file that DcimUtils.checkIsDownload reports as already downloaded is not
                // queued again.
                if (DcimUtils.checkIsDownload(mDcimResBean.getFileName())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.the_source_is_repeat));
                } else {
                    ArrayList<DcimResBean> downloadBeanList = new ArrayList<>();
                    downloadBeanList.add(mDcimResBean);
                    if (downloadBeanList.size() > 0) {
                        // The download record is saved through the presenter, flagged as video,
                        // before DownloadManager starts the transfer into the folder that
                        // getLocalResource scans.
                        mVideoPresenter.addDownloadData(downloadBeanList, true);
                        Log.d("downLoadLog", "loadUrl = " + mDcimResBean.getLoadUrl());
                        DownloadManager.getInstance().startDownload(downloadBeanList, "/Yudo/download/video", this);
                    }
                }
            }
        });

        btnDelete.setOnClickListener(view -> {
            // Deletion runs only after the user confirms; it sends this one file's id with the vin
            // and user id, and the result comes back in onDeleteSuccess.
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(VideoActivity.this, R.string.confirm_delete);
            commonConfirmDialog.setConfirmAction(o -> {
                DcimDeleteReqBean dcimDeleteReqBean = new DcimDeleteReqBean();
                List<Integer> ids = new ArrayList<>();
                ids.add(Integer.valueOf(mDcimResBean.getId()));
                dcimDeleteReqBean.setIds(ids);
                dcimDeleteReqBean.setVin(mVin);
                dcimDeleteReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
                mVideoPresenter.delete(dcimDeleteReqBean);
            });
            commonConfirmDialog.show();
        });

    }

    /**
     * Configures the player through its chained setters and starts playing the given url; on
     * completion the player is rewound to position 0 instead of being left at the end.
     */
    public void init(String url) {
        videoPlayer.setNetChangeListener(!mIsLoaded)//判断在播放时是否提示网络状态
                .setOnNetChangeListener(this)//设置网络监听
                .setOnShareListener(this)//分享监听
                .onPrepared(() -> {
                    //准备好了
                })
                .onComplete(() -> videoPlayer.resetToStart(0)) //播放完成回调
                .onInfo((what, extra) -> {
                    //播放时的一些提示
                })
                .onError((what, extra) -> {
                    //播放错误
                })
                .setTitle(tvBaseTitleTitle.getText().toString())//设置视频的titlename
                .play(url);//开始播放视频
        videoPlayer.setScaleType("fitXY");
    }

    /**
     * The four network callbacks from VideoPlayer only log the current state; they do not pause or
     * otherwise change playback.
     */
    @Override
    public void onWifi() {
        LoggerUtil.log("当前网络环境是WIFI");
    }

    @Override
    public void onMobile() {
        LoggerUtil.log("当前网络环境是手机网络");
    }

    @Override
    public void onDisConnect() {
        LoggerUtil.log("网络链接断开");
    }

    @Override
    public void onNoAvailable() {
        LoggerUtil.log("无网络链接");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the player can react to the activity pausing; onStop additionally pauses
        // playback if it is still running.
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(videoPlayer!=null && videoPlayer.isPlaying()){
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

    /**
     * Rotation reparents the single VideoPlayer: portrait returns it to video_screen with the
     * title bar and action buttons shown, while landscape moves it into the full_screen container
     * with those hidden along with the system bars. A view can have only one parent, so it is
     * detached before being added elsewhere.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏  -- 视频恢复到原来的状态
                rlVideoTitle.setVisibility(View.VISIBLE);
                llVideoAction.setVisibility(View.VISIBLE);
                fullScreen.setVisibility(View.GONE);
                // Emptying both containers first ensures the player is not still attached to
                // either one when it is added back.
                fullScreen.removeAllViews();
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.video_screen);
                frameLayout.removeAllViews();
                //需要将其从原有的父控件中移除
                ViewGroup parent = (ViewGroup) videoPlayer.getParent();
                if (parent != null) {
                    parent.removeView(videoPlayer);
                }
                frameLayout.addView(videoPlayer);
                //恢复非全屏的布局标志
                int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // These flags keep the layout stable but no longer hide the status and navigation
                // bars.
                fullScreen.setSystemUiVisibility(mShowFlags);
            } else {
                //横屏
                rlVideoTitle.setVisibility(View.GONE);
                llVideoAction.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) videoPlayer.getParent();
                if (parent != null) {
                    // Empties the player's current parent, including any other children it holds,
                    // before the player is added to fullScreen.
                    parent.removeAllViews();
                    fullScreen.addView(videoPlayer);
                    fullScreen.setVisibility(View.VISIBLE);
                    //隐藏状态栏
                    int mHideFlags = View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    // Immersive flags hide the status and navigation bars in landscape until the
                    // user swipes from a screen edge.
                    fullScreen.setSystemUiVisibility(mHideFlags);
                }
            }
        } else {
            fullScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume back; the activity handles it only when the
        // player declines or is absent.
        if (videoPlayer == null || !videoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onShare() {
        share();
    }

    /**
     * Requests a share link for this file; the presenter delivers the response to onShareSuccess.
     */
    private void share() {
        DcimShareReqBean dcimShareReqBean = new DcimShareReqBean();
        dcimShareReqBean.setFileId(mDcimResBean.getId());
        dcimShareReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        dcimShareReqBean.setVin(mVin);
        mVideoPresenter.share(dcimShareReqBean);
    }

    @Override
    public void onShareSuccess(DcimShareResBean dcimShareResBean) {
        // Nothing is shared when the response or its file URL is missing. The user's nickname
        // becomes the share description; without a thumbnail URL the share goes out at once with
        // no image, otherwise it waits for Glide to load the thumbnail as a Bitmap.
        if (dcimShareResBean != null && dcimShareResBean.getFileUrl() != null) {
            String title;
            if (mType == 1) {
                title = getString(R.string.driveing_media);
            } else {
                title = getString(R.string.short_media);
            }
            String intro = UserManager.getInstance().getUserModel().getNickName();
            ShareManager shareManager = new ShareManager(this);
            if (dcimShareResBean.getThumbnailUrl() == null) {
                shareManager.shareWebView(dcimShareResBean.getFileUrl(), title, intro, null);
            } else {
                Glide.with(this)
                        .asBitmap().load(dcimShareResBean.getThumbnailUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                shareManager.shareWebView(dcimShareResBean.getFileUrl(), title, intro, resource);
                            }
                        });
            }
        }
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess) {
        // On success, posts select action 7 to the driving or short media list depending on mType,
        // then closes the screen; a false result leaves the screen open with no message.
        if (isSuccess) {
            ToastUtils.showShortToast(getString(R.string.delete_success));
            DcimActionEventManager actionEventManager = DcimActionEventManager.getInstance();
            if (mType == 1) {
                actionEventManager.setDrivingMediaSelectAction(7);
            } else {
                actionEventManager.setShortMediaSelectAction(7);
            }
            finish();
        }
    }
}
