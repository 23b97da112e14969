/*
 * Tab page that only shows the name 免费领取 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 免费领取
 */
public class FreeCollarFragment extends TabFragment {

    public FreeCollarFragment() {
        super("免费领取");
    }
}
