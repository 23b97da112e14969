/*
 * Home tab shown as 首页 by TabFragment. It can also save the notification permission status string
 * to default shared preferences.
 */
package com.prisavan.fragments;

import android.preference.PreferenceManager;

import com.prisavan.App;

/**
 * 首页
 */
public class HomeFragment extends TabFragment {

    public HomeFragment() {
        super("首页");
    }

    /**
     * 记录通知权限是否开启："1"开启，"0"关闭
     */
    public void setNoticeStatus(String status) {
        // apply writes in the background; the key is isOpenNoticeAuthority.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                .putString("isOpenNoticeAuthority", status).apply();
    }
}
