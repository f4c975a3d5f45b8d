/** Stand-in for the Umeng share SDK's BaseMediaObject (not served by Maven Central): only the members this app calls. */
package com.umeng.socialize.media;

/**
 * Common part of shared content: title, description and thumbnail.
 */
public abstract class BaseMediaObject {

    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
