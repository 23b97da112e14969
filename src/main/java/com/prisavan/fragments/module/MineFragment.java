/*
 * Tab page that only shows the name 我的 through TabFragment.
 */
package com.prisavan.fragments.module;

import com.prisavan.fragments.TabFragment;

/**
 * 我的
 */
public class MineFragment extends TabFragment {

    public MineFragment() {
        super("我的");
    }
}
