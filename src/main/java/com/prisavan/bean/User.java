/*
 * Logged-in user fields, each defaulting to an empty string.
 */
package com.prisavan.bean;

public class User {

    /**
     * A User built with new, as App.getUser does for visitors, returns empty strings rather than
     * null.
     */
    private String uid = "";
    private String sessionid = "";
    private String nickname = "";
    private String username = "";

    public String getUid() {
        return uid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }
}
