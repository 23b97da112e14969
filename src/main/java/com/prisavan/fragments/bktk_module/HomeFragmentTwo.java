/*
 * Tab page that only shows the name 首页 through TabFragment.
 */
package com.prisavan.fragments.bktk_module;

import com.prisavan.fragments.TabFragment;

/**
 * 首页
 */
public class HomeFragmentTwo extends TabFragment {

    public HomeFragmentTwo() {
        super("首页");
    }
}
