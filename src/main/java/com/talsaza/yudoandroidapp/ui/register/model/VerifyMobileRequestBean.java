package com.talsaza.yudoandroidapp.ui.register.model;

/**
 * Request body of the old checkMobile endpoint. No caller fills it (the app uses the v2 path
 * variant), so it has no fields.
 */
public class VerifyMobileRequestBean {
}
