/*
 * Immutable message holding one Type; the only value so far marks a successful reset after the
 * gesture password was forgotten at login.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

public class PatternBusEvent {

    private Type mType;

    public PatternBusEvent(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }


    public enum Type {
        // 忘记手势密码 重置成功
        LOGIN_FORGET_RESET_SUCCESSFUL,
    }


}
