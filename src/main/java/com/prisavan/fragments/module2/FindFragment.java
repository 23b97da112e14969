/*
 * Tab page that only shows the name 发现 through TabFragment.
 */
package com.prisavan.fragments.module2;

import com.prisavan.fragments.TabFragment;

/**
 * 发现
 */
public class FindFragment extends TabFragment {

    public FindFragment() {
        super("发现");
    }
}
