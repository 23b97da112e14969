/*
 * Tab page that only shows the name 热卖 through TabFragment.
 */
package com.prisavan.fragments.module2;

import com.prisavan.fragments.TabFragment;

/**
 * 热卖
 */
public class FeaturedCourseTowFragment extends TabFragment {

    public FeaturedCourseTowFragment() {
        super("热卖");
    }
}
