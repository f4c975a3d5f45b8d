/** Stand-in for the Umeng share SDK's SHARE_MEDIA (not served by Maven Central): only the members this app calls. */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
    WEIXIN("weixin", "微信"),
    WEIXIN_CIRCLE("weixin_circle", "微信朋友圈");

    private final String mKeyword;
    private final String mShowWord;

    SHARE_MEDIA(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }

    /** Name shown on the share board. */
    public String getShowWord() {
        return mShowWord;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mKeyword = mKeyword;
        platform.mShowWord = mShowWord;
        platform.mPlatform = this;
        return platform;
    }

    @Override
    public String toString() {
        return mKeyword;
    }
}
