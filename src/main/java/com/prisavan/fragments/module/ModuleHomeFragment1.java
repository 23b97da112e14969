/*
 * Tab page that only shows the name 学习 through TabFragment.
 */
package com.prisavan.fragments.module;

import com.prisavan.fragments.TabFragment;

/**
 * 学习
 */
public class ModuleHomeFragment1 extends TabFragment {

    public ModuleHomeFragment1() {
        super("学习");
    }
}
