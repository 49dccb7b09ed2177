package com.prisator.partner.bean;

import java.util.ArrayList;

/**
 * Home page configuration: a feature flag and the recommended items shown in the banner.
 */
public class CheckJLInfoBean extends BResponse {

    /**
     * Sent as text, so compare it as a string, not as a boolean.
     */
    private String enable;
    /**
     * Stays null when the response has no recommend member; guard before filling the banner.
     */
    private ArrayList<RecommendBean> recommend;

    public String getEnable() {
        return enable;
    }

    public ArrayList<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setRecommend(ArrayList<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * One banner item: the image shown, the page opened on tap and that page's title.
     */
    public static class RecommendBean {
        private String thumbnailUrl;
        private String contentUrl;
        private String title;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
