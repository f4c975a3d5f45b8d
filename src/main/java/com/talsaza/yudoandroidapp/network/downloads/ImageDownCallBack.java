package com.talsaza.yudoandroidapp.network.downloads;

/**
 * Reports one image save result: success flag, status code (1 saved, -1 no image, -2 storage
 * unavailable, 2 write failed) and the file name or message.
 */
public interface ImageDownCallBack {

    void onDownLoadSuccess(boolean isSuccess, int code, String name);

}
