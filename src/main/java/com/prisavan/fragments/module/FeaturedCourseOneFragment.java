/*
 * Tab page that only shows the name 精选 through TabFragment.
 */
package com.prisavan.fragments.module;

import com.prisavan.fragments.TabFragment;

/**
 * 精选
 */
public class FeaturedCourseOneFragment extends TabFragment {

    public FeaturedCourseOneFragment() {
        super("精选");
    }
}
