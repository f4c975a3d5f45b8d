/*
 * Pairs the gesture-password requests with their answers. Each presenter call (verify, set,
 * modify, reset) is answered by the view callback of the same kind, carrying only a boolean.
 * Verify takes the user id and the encrypted pattern directly, while the other three take request
 * beans. Both interfaces are package-private.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdModifyReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdResetReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdSetReqBean;

/**
 * @ClassName PatternContract
 * @Description 手势密码
 */
public class PatternContract {

    interface View extends BaseView{
        // 校验手势密码是否正确
        void onVerifyOperPwd(boolean isCorrect);

        // 设置手势密码
        void onSetOperatePwdSuccess(boolean isSuccess);

        // 修改手势密码
        void onModifyOperatePwdSuccess(boolean isSuccess);

        // 重置手势密码
        void onResetOperatePwdSuccess(boolean isSuccess);

    }

    /**
     * Implementations report back asynchronously through the View callbacks, not through return
     * values.
     */
    interface Presenter extends BasePresenter{
        // 校验手势
        void verifyOperPwd(String userId, String encryptPwd);
        // 设置手势
        void setOperatePwd(OperatePwdSetReqBean reqBean);
        // 修改手势
        void modifyOperatePwd(OperatePwdModifyReqBean reqBean);
        // 重置手势
        void resetOperatePwd(OperatePwdResetReqBean reqBean);

    }

}
