/*
 * Tab page that only shows the name 我的 through TabFragment.
 */
package com.prisavan.fragments.bktk_module;

import com.prisavan.fragments.TabFragment;

/**
 * 我的
 */
public class MyBKTKFragment extends TabFragment {

    public MyBKTKFragment() {
        super("我的");
    }
}
