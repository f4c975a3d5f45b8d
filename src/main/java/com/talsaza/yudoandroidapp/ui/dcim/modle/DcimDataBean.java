package com.talsaza.yudoandroidapp.ui.dcim.modle;

import java.util.List;

/**
 * One page of the cloud media files of a car (userRtFileMgr/userRtFiles).
 */
public class DcimDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One media file (photo, driving video or short video).
     */
    public static class ListBean {

        private int id;
        /**
         * Upload time, "yyyy-MM-dd'T'HH:mm:ss" text.
         */
        private String createTime;
        private String fileUrl;
        private String thumbnailUrl;
        private String fileName;
        /**
         * Size in bytes.
         */
        private long fileSize;
        private int fileType;
        /**
         * Length of a video in seconds, as text; absent for photos.
         */
        private String videoDuration;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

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

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
