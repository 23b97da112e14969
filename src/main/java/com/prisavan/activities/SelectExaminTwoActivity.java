package com.prisavan.activities;

/**
 * 选择考试（题库包）
 */
public class SelectExaminTwoActivity extends BaseActivity {
}
