/*
 * Tab page showing 我的错题, with a factory that attaches a boolean argument.
 */
package com.prisavan.fragments;

import android.os.Bundle;

/**
 * 我的错题
 */
public class MyQuestionsFragment extends TabFragment {

    public MyQuestionsFragment() {
        super("我的错题");
    }

    /**
     * The flag is stored under "flag". TabFragment reads only "courseListBean", so the flag does
     * not change the shown text.
     */
    public static MyQuestionsFragment newInstance(boolean flag) {
        MyQuestionsFragment fragment = new MyQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }
}
