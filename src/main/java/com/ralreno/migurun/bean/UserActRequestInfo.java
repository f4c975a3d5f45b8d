package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * Request body of the user-action report (sent as plain JSON, not DES-encrypted).
 */
public class UserActRequestInfo {

    private ArrayList<ActData> actDatas;

    public UserActRequestInfo(ArrayList<ActData> actDatas) {
        this.actDatas = actDatas;
    }
}
