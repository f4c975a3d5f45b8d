package com.talsaza.yudoandroidapp.ui.home.model;

import java.util.List;

/**
 * Banner list of the home screen.
 */
public class BannerRespModel {

    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }

    /**
     * One banner: the image URI and the optional link opened on tap.
     */
    public static class BannerBean {

        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
