/*
 * Click listener that passes its dialog and the clicked view to
 * MainActivity.goToNotificationSettings.
 */
package com.prisavan.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 通知弹框去开启
 */
public class NoticeGoListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public NoticeGoListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.goToNotificationSettings(dialog, v);
    }
}
