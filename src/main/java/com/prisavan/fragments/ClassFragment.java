/*
 * Tab page that only shows the name 辅导 through TabFragment.
 */
package com.prisavan.fragments;

/**
 * 辅导
 */
public class ClassFragment extends TabFragment {

    public ClassFragment() {
        super("辅导");
    }
}
