/*
 * Tab page that only shows the name 公开课 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 公开课
 */
public class PublicClassFragment extends TabFragment {

    public PublicClassFragment() {
        super("公开课");
    }
}
