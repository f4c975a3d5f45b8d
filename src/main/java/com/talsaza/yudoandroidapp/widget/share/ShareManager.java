/*
 * Shares content to the WEIXIN and WEIXIN_CIRCLE targets. A web link or a single image goes
 * through the Umeng ShareAction, while several images are sent by building a send intent directly.
 * getShareImage collects image files from a fixed temp folder on external storage into a Uri list,
 * which a caller can pass to shareMutilImages. That method opens the share board and, when a
 * platform is clicked, hands the list to sendImages. Every share entry point casts the stored
 * Context to Activity, so the manager must be constructed with an Activity.
 */
package com.talsaza.yudoandroidapp.widget.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.ui.dcim.DcimConstance;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ShareManager {

    /**
     * Used both as an Activity for ShareAction and as a plain Context for UMImage and
     * startActivity.
     */
    private Context mContext;

    public ShareManager(Context context) {
        mContext = context;
    }

    /**
     * Shared callback for shareWebView and shareSigleImage; it only logs and shows toasts, and
     * shareMutilImages does not attach it.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoggerUtil.log("开始分享~");
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast("分享成功");
            LoggerUtil.log("分享成功");
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast("分享失败");
            LoggerUtil.log("分享失败");
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast("分享失败");
            LoggerUtil.log("取消分享~");
        }
    };

    public void shareWebView(String url, String title, String intro, Bitmap resource) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(intro);//描述
        // A thumbnail is set only for a non-null bitmap whose width and height are both positive,
        // so a 0x0 bitmap leaves the link without a thumb.
        if(resource!=null&&(resource.getWidth()>0&&resource.getHeight()>0)) {
            web.setThumb(new UMImage(mContext,resource));
        }

        new ShareAction((Activity) mContext).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mUMShareListener).open();
    }

    public void shareSigleImage(String url,Bitmap resource) {
        // The shared image is built from the url string; the bitmap, when usable, serves only as
        // its thumbnail.
        UMImage image = new UMImage(mContext, url);
        if(resource!=null&&(resource.getWidth()>0&&resource.getHeight()>0)) {
            image.setThumb(new UMImage(mContext,resource));
        }

        new ShareAction((Activity) mContext).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mUMShareListener).open();
    }

    /**
     * Returns an empty list when the folder is missing (after showing a toast), when the path is
     * not a directory, when listing fails, or when getCanonicalFile throws.
     */
    public ArrayList<Uri> getShareImage() {
        ArrayList<Uri> imageUris = new ArrayList<>();

        try {
            String path = Environment.getExternalStorageDirectory().getCanonicalFile()+"/Yudo/temp/image";
            File f = new File(path);
            if (!f.exists()) {
                ToastUtils.showShortToast("该图片不存在,请稍后重试...");
                return imageUris;
            } else if (f.isDirectory()) {
                File[] fs = f.listFiles();// 得到里面的所有文件
                if (fs == null) {
                    return imageUris;
                }
                for (File value : fs) {
                    // Only files whose names end in an all-lowercase or all-uppercase .jpg, .jpeg
                    // or .png pass, so a name like photo.Jpg is skipped.
                    if (!value.isDirectory() && value.exists() && (value.getName().endsWith(".jpg") || value.getName().endsWith(".jpeg")
                            || value.getName().endsWith(".png") || value.getName().endsWith(".JPG") || value.getName().endsWith(".JPEG") || value.getName().endsWith(".PNG"))) {
                        Uri uri = Uri.fromFile(value);
                        imageUris.add(uri);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageUris;
    }

    /**
     * The listener is called with true as soon as any board item is clicked, before the platform
     * switch, so it must be non-null.
     */
    public void shareMutilImages(final ArrayList<Uri> imageUris, final String description, final OnShareEventListener onShareEventListener) {

        new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        onShareEventListener.onShareEvent(true);

                        switch (share_media) {
                            case WEIXIN:
                                // The plain chat target gets an empty description; only
                                // WEIXIN_CIRCLE forwards the caller's text.
                                sendImages(imageUris, DcimConstance.SHARE_TYPE_WEIXIN,"");
                                break;
                            case WEIXIN_CIRCLE:
                                sendImages(imageUris, DcimConstance.SHARE_TYPE_WEIXIN_CIRCLE,description);
                                break;
                            default:
                                break;
                        }

                    }
                }).open();

    }

    /**
     * Trims the list to its first nine entries by removing from the caller's own list, then starts
     * the target component directly rather than through ShareAction.
     */
    private void sendImages(ArrayList<Uri> uris, int type,String description) {
        if(uris.size()>9) {
            // Walking from the end keeps the lower indices valid during removal: with 12 uris,
            // indices 11, 10 and 9 are removed and indices 0 to 8 stay.
            for(int i=uris.size()-1;i>0;i--) {
                if(i>8) {
                    uris.remove(i);
                }
            }
        }
        Intent intent = new Intent();
        ComponentName comp ;
        // Any type other than SHARE_TYPE_WEIXIN takes the timeline component, which is also the
        // only branch that adds the description extra.
        if(type==DcimConstance.SHARE_TYPE_WEIXIN) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        }else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.putExtra("Kdescription",description);
        }
        intent.setComponent(comp);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // All remaining Uris travel as the EXTRA_STREAM list that ACTION_SEND_MULTIPLE expects.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        mContext.startActivity(intent);
    }

    /**
     * Implemented by callers of shareMutilImages to learn when a board click starts a share.
     */
    public interface OnShareEventListener{
        void onShareEvent(boolean isShareStart);
    }
}
