/*
 * Stand-in for the GrowingIO analytics SDK (a service that can't be had here): it only keeps the
 * user id that the app hands it.
 */
package com.growingio.android.sdk.collection;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();
    public String userId;

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
