/*
 * Tab page that only shows the name 直播 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 直播
 */
public class LiveFragmentNew extends TabFragment {

    public LiveFragmentNew() {
        super("直播");
    }
}
