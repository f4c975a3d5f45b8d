package com.talsaza.yudoandroidapp.ui.userinfo.model;

/**
 * Request body of the upload-token call. The app sends it empty.
 */
public class UploadIconReqModel {
}
