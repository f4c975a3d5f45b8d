package com.talsaza.yudoandroidapp.ui.home.model;

/**
 * Request body of the banner list call. The app sends it empty.
 */
public class BannerReqModel {
}
