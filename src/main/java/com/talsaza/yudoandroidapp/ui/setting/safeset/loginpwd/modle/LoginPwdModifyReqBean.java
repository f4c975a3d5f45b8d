package com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.modle;

/**
 * Request body of the old updatePassword endpoint. No caller fills it, so it has no fields.
 */
public class LoginPwdModifyReqBean {
}
