/*
 * Tab page that only shows the name 题库 through TabFragment.
 */
package com.prisavan.fragments.bktk_module;

import com.prisavan.fragments.TabFragment;

/**
 * 题库
 */
public class QuestionBankFragment extends TabFragment {

    public QuestionBankFragment() {
        super("题库");
    }
}
