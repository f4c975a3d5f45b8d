package com.ximalaya.ting.android.opensdk.model.word;

import java.util.List;

/**
 * Stand-in for Ximalaya OpenSDK's HotWordList (not served by Maven Central): only the members this
 * app calls. The current hot search words (JSON: {"hotWordList": [HotWord...]}).
 */
public class HotWordList {

    private List<HotWord> hotWordList;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWord> hotWordList) {
        this.hotWordList = hotWordList;
    }
}
