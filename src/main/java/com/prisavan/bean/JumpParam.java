/*
 * Jump target data; JumpManager copies the tab into App.jumpTab.
 */
package com.prisavan.bean;

/**
 * 跳转参数：tab为底部栏类型，9527为检测班级
 */
public class JumpParam {

    private int tab;
    private String categoryId;

    public int getTab() {
        return tab;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
