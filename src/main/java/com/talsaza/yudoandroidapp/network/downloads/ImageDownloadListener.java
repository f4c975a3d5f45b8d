package com.talsaza.yudoandroidapp.network.downloads;

/**
 * Receives the overall outcome of a batch image download from ImageDownload: completion, or
 * failure with a message.
 */
public interface ImageDownloadListener {

    void onDownloadCopmlete();

    void onDownloadFail(String error);

}
