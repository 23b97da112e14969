/*
 * Tab page that only shows the name 课程 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 课程
 */
public class MyClassFragment extends TabFragment {

    public MyClassFragment() {
        super("课程");
    }
}
