package com.talsaza.yudoandroidapp.ui.userinfo;

/**
 * Posted on the EventBus when a profile value was edited on one of the edit screens, or when the
 * profile has to be reloaded. info is the new value (null for JUST_REFRESH and UPDATE_MOBILE).
 */
public class UserInfoBusEvent {

    public enum EventType {
        UPDATE_NICKNAME, UPDATE_GENDER, UPDATE_EMAIL, UPDATE_SIGNATURE, UPDATE_MOBILE, JUST_REFRESH
    }

    private String info;
    private EventType type;

    public UserInfoBusEvent(String info, EventType type) {
        this.info = info;
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public EventType getType() {
        return type;
    }
}
