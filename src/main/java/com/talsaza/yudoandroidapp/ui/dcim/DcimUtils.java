/*
 * Formats download state and timestamps for the media grid, and finds or deletes downloaded files
 * under the download folder on external storage. getFileName walks the folder tree through getFile
 * into one shared static list, and checkIsDownload matches a name's prefix against that list. A
 * delete either targets an exact path in the image or video folder, or searches the whole tree for
 * a name containing the given text.
 */
package com.talsaza.yudoandroidapp.ui.dcim;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * dicm宫格格式化待用方法
 */
public class DcimUtils {

    /**
     * 格式化显示下载状态
     */
    public static String foematLoadStatus(int mStatus) {
        // Only LOADING, COMPLETE and PRE get their own text; STOP, FAIL and unknown codes get the
        // fallback.
        String statusText;
        switch (mStatus) {
            case DcimConstance.DOWNLOAD_STATUS_LOADING:
                statusText = "下载中...";
                break;
            case DcimConstance.DOWNLOAD_STATUS_COMPLETE:
                statusText = "已完成";
                break;
            case DcimConstance.DOWNLOAD_STATUS_PRE:
                statusText = "准备中...";
                break;
            default:
                statusText = "正在获取资源...";
                break;
        }
        return statusText;
    }


    /**
     * 截取文件名
     */
    public static String parseFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = new Date().toString();
        }
        // Keeps the part before the first underscore, e.g. "abc_01.jpg" gives "abc"; a name
        // without an underscore comes back whole.
        String[] fileNameArray = fileName.split("_");
        if (fileNameArray.length >= 1) {
            fileName = fileNameArray[0];
        }
        return fileName;
    }

    public static String formatDate(long time) {
        // A new formatter on every call, since SimpleDateFormat holds mutable formatting state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 判断图片是否已经下载过
     */
    public static boolean checkIsDownload(String fileName) {
        List<String> fileNameList = DcimUtils.getFileName();
        for (int i = 0; i < fileNameList.size(); i++) {
            // A substring test, so any downloaded file whose name contains the prefix counts,
            // wherever it sits in the tree.
            if (fileNameList.get(i).contains(parseFileName(fileName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已下载的长视频或短视频文件名称
     */
    private static List<String> stringList = new ArrayList<>();

    public static List<String> getFileName() {
        stringList.clear();
        List<String> downLoadList = null;
        try {
            File filePath = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + DcimConstance.DICM_FILE_DOWNLOAD);
            // Stays null if the canonical path lookup throws.
            downLoadList = getFile(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return downLoadList;
    }

    public static List<String> getFile(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null) {
                // A directory whose listing fails adds nothing, and the list gathered so far is
                // returned.
                return stringList;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // The recursive result is ignored because it is the same shared list.
                    getFile(file);
                } else {
                    stringList.add(file.getName());
                }
            }
        }
        return stringList;
    }


    /**
     * 删除SD卡中的文件、bool值判断文件类型
     */
    public static boolean deleteLoadFile(String fileName, boolean isVieo) {
        boolean boolFile = false;
        String filePath = DcimConstance.DICM_FILE_DOWNLOAD_IMAGE;
        if (isVieo) {
            filePath = DcimConstance.DICM_FILE_DOWNLOAD_VIDEO;
        }
        try {
            File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + filePath + "/" + fileName);
            // File.delete returns false when the file is missing, so false covers both a failed
            // delete and a file that does not exist.
            boolFile = file.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return boolFile;
    }

    public static void deleteLoadFile(String fileName) {
        try {
            File filePath = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + DcimConstance.DICM_FILE_DOWNLOAD);
            deleteFile(filePath, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void deleteFile(File f, String fileName) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFile(file, fileName);
                } else {
                    String name = file.getName();
                    // Deletes the first file in this directory whose name contains the text and
                    // stops scanning this directory; parent directories keep scanning, so each
                    // directory loses at most one file.
                    if (name.contains(fileName)) {
                        file.delete();
                        return;
                    }
                }
            }
        }
    }


}
