package com.ralreno.migurun.bean;

/**
 * Request body of collecting or un-collecting music sheets (music/sheet/collection/add, del).
 */
public class AddOnlySheetRequestInfo {

    private String[] musicSheetIds;

    public AddOnlySheetRequestInfo(String[] musicSheetIds) {
        this.musicSheetIds = musicSheetIds;
    }
}
