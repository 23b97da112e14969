/*
 * Tab page that only shows the name 学习 through TabFragment.
 */
package com.prisavan.fragments.module2;

import com.prisavan.fragments.TabFragment;

/**
 * 学习
 */
public class StudyFragment extends TabFragment {

    public StudyFragment() {
        super("学习");
    }
}
