/*
 * Data for one banner or modal ad. It is filled through setters, and AdBannerDialog reads only the
 * image, link and title.
 */
package com.prisavan.bean;

public class ViewPagerBanner {

    private String id;
    private String img;
    private String imgLink;
    private String link;
    private int urlType;
    private int position;
    private String title;
    private String courseid;
    private String adType;
    private String module;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    /**
     * Sets both app page fields together, matching ADMData.AppPage's adType and module.
     */
    public void setAppPage(String adType, String module) {
        this.adType = adType;
        this.module = module;
    }
}
