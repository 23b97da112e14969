/*
 * Course selection data for one category: template id, unit-display flag, course list and bottom
 * bar tabs. It is Serializable so it can travel in Intent extras; its nested CourseListBean and
 * MainBarList are Serializable too.
 */
package com.prisavan.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSelectCourse implements Serializable {

    private int categoryId;
    private int templateId;
    private int isShowUnit;
    private List<CourseListBean> courseList;
    /**
     * Each element must be Serializable for the whole object to serialize, and MainBarList is.
     */
    private List<MainBarList> appTabbarList;

    public int getCategoryId() {
        return categoryId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setIsShowUnit(int isShowUnit) {
        this.isShowUnit = isShowUnit;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<MainBarList> getAppTabbarList() {
        return appTabbarList;
    }

    public void setAppTabbarList(List<MainBarList> appTabbarList) {
        this.appTabbarList = appTabbarList;
    }

    /**
     * Treats a null list and an empty list the same way.
     */
    public boolean isEmptyBarList() {
        return appTabbarList == null || appTabbarList.isEmpty();
    }

    public static class CourseListBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
