package com.talsaza.yudoandroidapp.ui.dcim.modle;

/**
 * Reply of sharing a cloud media file: the public URL of the file and of its thumbnail.
 */
public class DcimShareResBean {

    private String fileUrl;
    private String thumbnailUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
