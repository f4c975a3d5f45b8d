/*
 * Carries a network failure either as a plain server message or as one of a fixed set of typed
 * causes. Each type pairs a display text with the four-digit status string the server sends.
 * ApiExceptionHandler matches these strings against error bodies, and the subscribers compare the
 * types to choose their callbacks.
 */
package com.talsaza.yudoandroidapp.network.exception;

/**
 * 统一处理服务器返回的错误
 *
 */

public class ApiException extends Exception {

    /**
     * Null when the exception is built from a plain message. An instance built from a type has no
     * detail message, so its getMessage returns null.
     */
    private ApiExceptionType mExceptionType;

    public enum ApiExceptionType {
        NORMAL("网络异常", "0000"),//其他异常
        NEW_DEVICE("新设备验证", "0292"),//新设备验证
        SERVER("", "0001"),//服务器错误
        CUSTOMER("", "0002"),//客户端错误
        VEHICLE_VOICE("查询上车语音", "0270"),//查询上车语音
        TOKEN_INVALID("token过期", "0003"),//token错误
        MODIFY_LOGIN_PWD("原密码有误", "0298"),//原密码验证错误
        NO_DEFAULT_CAR("用户未设置默认车辆", "0318"),//用户未设置默认车辆
        CAR_NEED_WAKE("车辆需要唤醒", "0326"),//车辆需要唤醒
        NO_BIND_CAR("用户未绑定车辆", "0324"),//用户未绑定车辆
        NO_FAV_AIR("用户的偏好设置不存在", "0344"),//用户的偏好设置不存在
        CAR_NOT_READY("车辆未就绪，请稍后再试", "0325"),//车辆未就绪，请稍后再试
        NULL_VALUE("返回值为null", "9999");

        private String message;
        private String code;


        ApiExceptionType(String message, String code) {
            this.message = message;
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Enum constants are shared process-wide, so setting the message or code here changes it
         * for every later lookup of that type.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(ApiExceptionType apiExceptionType) {
        mExceptionType = apiExceptionType;
    }

    public ApiExceptionType getExceptionType() {
        return mExceptionType;
    }
}
