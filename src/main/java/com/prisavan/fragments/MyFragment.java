/*
 * Tab page that only shows the name 我的 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 我的
 */
public class MyFragment extends TabFragment {

    public MyFragment() {
        super("我的");
    }
}
