package com.talsaza.yudoandroidapp.ui.login.forgetpwd.model;

/**
 * Request body of the old forgetPassword endpoint. No caller fills it (the app resets passwords
 * through SetPwdReqBean), so it has no fields.
 */
public class ForgetPwdReqBean {
}
