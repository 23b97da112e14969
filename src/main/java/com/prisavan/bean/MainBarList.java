/*
 * One bottom bar entry: icon resource, title and type.
 */
package com.prisavan.bean;

import java.io.Serializable;

public class MainBarList implements Serializable {

    private int icon;
    private String title;
    private String type;

    public MainBarList(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        // Stored as a string, for example 2 becomes "2", which is what MainBarAdapter compares
        // against.
        this.type = String.valueOf(type);
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
