/*
 * Tab page that only shows the name 我的 through TabFragment.
 */
package com.prisavan.fragments.module2;

import com.prisavan.fragments.TabFragment;

/**
 * 我的
 */
public class MTowMineFragment extends TabFragment {

    public MTowMineFragment() {
        super("我的");
    }
}
