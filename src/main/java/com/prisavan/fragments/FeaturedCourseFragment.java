/*
 * Tab page that only shows the name 精选 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 精选
 */
public class FeaturedCourseFragment extends TabFragment {

    public FeaturedCourseFragment() {
        super("精选");
    }
}
