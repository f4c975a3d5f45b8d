/**
 * Part of the stand-in for the Aria downloader's old 3.x API (the served me.laoyuyu.aria:core
 * 3.8.16 no longer has it): the HTTP transfer shared by single and group downloads.
 */
package com.arialyy.aria.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into the entity's file with OkHttp, continuing after the bytes already on
 * disk when the server supports ranges. Runs on the calling (background) thread.
 */
final class FileFetcher {

    /** Progress is reported about this often. */
    static final long PROGRESS_INTERVAL_MS = 1000;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** What the transfer tells its owner and asks it. */
    interface Callback {
        /** True once the owner wants the transfer to end without an event. */
        boolean isAborted();

        /** The request in flight, so an abort can cancel it. */
        void onCall(Call call);

        /** The range request was answered with the whole file. */
        void onNoBreakPoint();

        /** Headers accepted; data follows. {@code resumed} when appending after existing bytes. */
        void onConnected(boolean resumed);

        /** Called about once per {@link #PROGRESS_INTERVAL_MS} while data arrives. */
        void onProgress();
    }

    private FileFetcher() {
    }

    /**
     * @return true when the whole file is on disk, false when the callback aborted the transfer
     * @throws IOException on a network or file error or an HTTP error status
     */
    static boolean fetch(DownloadEntity entity, Callback callback) throws IOException {
        File file = new File(entity.getDownloadPath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create folder " + parent);
        }
        // Only bytes this entity wrote itself are continued; a foreign file is overwritten.
        long offset = entity.getCurrentProgress() > 0 && file.isFile() ? file.length() : 0;
        boolean rangeRefused = false;
        while (true) {
            if (callback.isAborted()) {
                return false;
            }
            Request.Builder builder = new Request.Builder().url(entity.getUrl());
            if (offset > 0) {
                builder.header("Range", "bytes=" + offset + "-");
            }
            Call call = CLIENT.newCall(builder.build());
            callback.onCall(call);
            Response response = call.execute();
            try {
                int code = response.code();
                if (code == 416 && offset > 0) {
                    // Nothing left after the offset: either the file is already whole, or the
                    // bytes on disk do not belong to this file; start over in the second case.
                    long size = entity.getFileSize();
                    if (size > 0 && offset == size) {
                        entity.setCurrentProgress(offset);
                        return !callback.isAborted();
                    }
                    offset = 0;
                    continue;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + code + " for " + entity.getUrl());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty response for " + entity.getUrl());
                }
                long length = body.contentLength();
                boolean append = offset > 0 && code == 206;
                if (offset > 0 && !append) {
                    rangeRefused = true;
                    offset = 0;
                }
                if (callback.isAborted()) {
                    return false;
                }
                if (rangeRefused) {
                    callback.onNoBreakPoint();
                }
                entity.setFileSize(length >= 0 ? offset + length : -1);
                entity.setCurrentProgress(offset);
                callback.onConnected(append);
                return copy(body.byteStream(), file, append, entity, callback);
            } finally {
                response.close();
            }
        }
    }

    private static boolean copy(InputStream in, File file, boolean append, DownloadEntity entity,
                                Callback callback) throws IOException {
        FileOutputStream out = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[16 * 1024];
            long progress = entity.getCurrentProgress();
            long lastTime = System.currentTimeMillis();
            long lastProgress = progress;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (callback.isAborted()) {
                    return false;
                }
                out.write(buffer, 0, read);
                progress += read;
                entity.setCurrentProgress(progress);
                long now = System.currentTimeMillis();
                if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                    entity.setSpeed((progress - lastProgress) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastProgress = progress;
                    callback.onProgress();
                }
            }
            out.flush();
            long size = entity.getFileSize();
            if (size > 0 && progress < size) {
                throw new IOException("connection closed after " + progress + " of " + size
                        + " bytes for " + entity.getUrl());
            }
            return !callback.isAborted();
        } finally {
            out.close();
        }
    }
}
