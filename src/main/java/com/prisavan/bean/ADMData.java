/*
 * Holds a list of ad entries. Each entry has an image, a link, a URL type, a position, a title, an
 * optional course id and an AppPage with an ad type and a module.
 */
package com.prisavan.bean;

import android.text.TextUtils;

import java.util.List;

public class ADMData {

    /**
     * Null when nothing was assigned, so callers should check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String img;
        private String link;
        private int urlType;
        private int position;
        private String title;
        private String courseid;
        private AppPage appPage;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public int getUrlType() {
            return urlType;
        }

        public int getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public String getCourseid() {
            return courseid;
        }

        public AppPage getAppPage() {
            return appPage;
        }

        /**
         * True for both a null and an empty course id.
         */
        public boolean isEmptyCourseid() {
            return TextUtils.isEmpty(courseid);
        }
    }

    /**
     * Pairs the ad type with the module; ViewPagerBanner.setAppPage takes the same two values.
     */
    public static class AppPage {

        private String adType;
        private String module;

        public String getAdType() {
            return adType;
        }

        public String getModule() {
            return module;
        }
    }
}
