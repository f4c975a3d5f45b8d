/** Stand-in for the Umeng share SDK's UMWeb (not served by Maven Central): only the members this app calls. */
package com.umeng.socialize.media;

/**
 * A web link to share.
 */
public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
