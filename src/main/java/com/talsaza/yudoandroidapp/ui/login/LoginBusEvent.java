/*
 * Event object with a type and an optional string value. The value stays null when the
 * one-argument constructor is used, and the type can be replaced after creation.
 */
package com.talsaza.yudoandroidapp.ui.login;

public class LoginBusEvent {
    public enum Type{
        CLEAR_PWD, SET_MOBILE, SET_MOBILE_VALUE
    }

    private Type mType;
    private String value;

    public LoginBusEvent(Type type) {
        mType = type;
    }

    public LoginBusEvent(Type type, String value) {
        mType = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }
}
