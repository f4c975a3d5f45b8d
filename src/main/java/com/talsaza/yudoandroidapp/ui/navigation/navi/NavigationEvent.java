/*
 * Carries a phone call state, started or ended, as an int code set in the constructor or setter.
 * Nothing here checks that the code is CALL_START or CALL_END.
 */
package com.talsaza.yudoandroidapp.ui.navigation.navi;

public class NavigationEvent {
    public static final int CALL_START = 1;
    public static final int CALL_END = 2;
    private int callType;//CALL_START 或 CALL_END
    public NavigationEvent(int callType) {
        this.callType = callType;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
