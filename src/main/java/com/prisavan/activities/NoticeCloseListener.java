/*
 * Click listener that passes its dialog and the clicked view to MainActivity.cancelNotice.
 */
package com.prisavan.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 通知弹框关闭
 */
public class NoticeCloseListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public NoticeCloseListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.cancelNotice(dialog, v);
    }
}
