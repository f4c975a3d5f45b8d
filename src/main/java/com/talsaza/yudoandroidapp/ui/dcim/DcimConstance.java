/*
 * Holds the numeric codes, relative storage paths, local key-value keys, intent extra keys and
 * vehicle identifiers shared by the media gallery screens. The paths only become real locations
 * once DcimUtils puts the external storage root in front of them. The download status codes feed
 * DcimUtils.foematLoadStatus, and the item type codes set the grid adapter's view types and span
 * sizes.
 */
package com.talsaza.yudoandroidapp.ui.dcim;

import com.talsaza.yudoandroidapp.base.manager.UserManager;

/**
 * 常量类
 */
public class DcimConstance {
    //分类页
    public static final int PAGE_ICLOUD_DICM = 0;
    /**
     * Consecutive from zero, one index per category page.
     */
    public static final int PAGE_DRIVING_MEDIA = 1;
    public static final int PAGE_SHORT_MEDIA = 2;
    //选择后操作
    public static final int DICM_SELECT_ACTION_DOWNLOAD = 3;
    /**
     * Action codes start at 3, so none collides with the page indices above.
     */
    public static final int DICM_SELECT_ACTION_DELETE = 4;
    public static final int DICM_SELECT_ACTION_SHARE = 5;
    public static final int DICM_SELECT_ACTION_CHANGECAR = 6;
    public static final int DICM_SELECT_ACTION_SINGLE_DELETE = 7;
    //dcim存放根路径，路径格式 /sdcard/Yudo/...
    public static final String DICM_FILE_DOWNLOAD = "/Yudo/download";
    public static final String DICM_FILE_DOWNLOAD_IMAGE = "/Yudo/download/image";
    public static final String DICM_FILE_DOWNLOAD_VIDEO = "/Yudo/download/video";
    public static final String DICM_FILE_TEMP = "/Yudo/temp";
    public static final String DICM_FILE_TEMP_IMAGE = "/Yudo/temp/image";
    public static final String DICM_FILE_TEMP_VIDEO = "/Yudo/temp/video";

    //分类item类型
    public static final int ITEM_CATEGORY = 0;
    /**
     * The adapter only tests for ITEM_CATEGORY, so any other value is treated as a content tile.
     */
    public static final int ITEM_CONTENT = 1;
    //下载区域最大同时下载数量
    public static final int DOWNLOAD_ACTIVE_COUNT = 3;


    //dcim列表项点击类型
    public static final int DCIM_CLICK_TYPE_PHOTO = 4;
    /**
     * These share the numbers 4 and 5 with DICM_SELECT_ACTION_DELETE and DICM_SELECT_ACTION_SHARE,
     * so only the calling context tells the two sets apart.
     */
    public static final int DCIM_CLICK_TYPE_VIDEO = 5;
    //下载状态
    public static final int DOWNLOAD_STATUS_LOADING = 1;
    public static final int DOWNLOAD_STATUS_PRE = 2;
    public static final int DOWNLOAD_STATUS_STOP = 3;
    /**
     * DcimUtils.foematLoadStatus has no case for STOP or FAIL, so both show its fallback text.
     */
    public static final int DOWNLOAD_STATUS_FAIL = 4;
    public static final int DOWNLOAD_STATUS_COMPLETE = 5;
    //存储在本地键值对的相关的值
    public static final String DOWNLOAD_ID_LIST = "download_id_list";
    public static final String DOWNLOAD_URL_LIST = "download_url_list";
    public static final String DOWNLOAD_THUMB_LIST = "download_thumb_list";
    public static final String DOWNLOAD_FILE_PATH = "download_file_path";

    /* vin */
    public static String vin = UserManager.getInstance().getmDefaultCar().getVin();
    /**
     * All four are read once, when this class is first loaded, from the same default car, so they
     * start equal; they are not final and keep that value unless reassigned.
     */
    public static String vin1 = UserManager.getInstance().getmDefaultCar().getVin();
    public static String vin2 = UserManager.getInstance().getmDefaultCar().getVin();
    public static String vin3 = UserManager.getInstance().getmDefaultCar().getVin();
    /* 请求码 */
    public static final int REQUEST_CODE_PHOTO_DELETE = 1;
    public static final int REQUEST_CODE_VIDEO_DELETE = 2;
    /* 分享方式 */
    public static int SHARE_TYPE_WEIXIN = 0;
    public static int SHARE_TYPE_WEIXIN_CIRCLE = 1;
    /* intent key */
    public static final String INTENT_KEY_DOWNLOAD_PHOTO = "download_photo";
    public static final String INTENT_KEY_VIDEO_TYPE = "intent_key_video_type";
    public static final String INTENT_KEY_PHOTO = "intent_key_photo";
    public static final String INTENT_KEY_VIDEO = "intent_key_video";
    public static final String INTENT_KEY_VIN = "intent_key_vin";
    public static final String INTENT_KEY_POSITION = "intent_key_position";
    public static final String INTENT_KEY_POSITION_RESULT = "intent_key_position_result";

    /* 下载照片失败返回码 */
    //成功
    public static final int DOWNLOAD_PHOTO_ERROR_CODE_SUCCESS = 1;
    // SD卡错误
    public static final int DOWNLOAD_PHOTO_ERROR_CODE_SD_ERROR = -2;
    // 该地址的照片并不存在
    public static final int DOWNLOAD_PHOTO_ERROR_CODE_IMAGE_NOT_EXSIT = -1;
    // 下载失败
    public static final int DOWNLOAD_PHOTO_ERROR_CODE_FAIL = 2;

}
