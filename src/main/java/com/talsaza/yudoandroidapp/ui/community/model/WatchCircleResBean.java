/*
 * Holds one page of the circles the user follows. Each entry carries the circle's id, name, image,
 * description, creation time and follow flag. The holder checks nothing, so the list stays null
 * until it is set.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

import java.util.List;

/**
 * One page of the circles the user follows (soc/{user}/follow/circle/{pageNum}/{pageSize}).
 */
public class WatchCircleResBean {

    /**
     * Null until setList is called, so a reader must check it before taking its size.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given list object itself and does not copy it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A followed circle. isFollow is 1 while the user follows it, 0 after un-following.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String image;
        private String desc;
        /**
         * Creation time; ParseDateUtil.injectParseDate shortens it to the date.
         */
        @ParseDate(oPattern = "yyyy-MM-dd HH:mm:ss", tPattern = "yyyy-MM-dd")
        private String createTime;
        /**
         * If never set, this stays 0 and reads as not followed.
         */
        private int isFollow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Holds the full timestamp in the oPattern format until the date pass rewrites the field
         * to the tPattern format.
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * Stores the text unchanged, so the date pass has to run after this to shorten it.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
