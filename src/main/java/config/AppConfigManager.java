/*
 * Singleton over default shared preferences. It stores a pending jump as JSON, hands it out once
 * and clears it on exit. It also records when the notification dialog was closed.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.prisavan.bean.JumpParam;

/**
 * 应用配置：待执行的跳转、通知弹框关闭时间
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 取出待执行的跳转，取后删除
     */
    public JumpParam getJumpParam(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = preferences.getString("jump_param", null);
        if (json == null) {
            return null;
        }
        // Removed before returning, so each stored jump is handed out once; a second call returns
        // null.
        preferences.edit().remove("jump_param").apply();
        return new Gson().fromJson(json, JumpParam.class);
    }

    public void onNoticeClosed(Context context) {
        // Stores the close time as milliseconds since the epoch.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("notice_closed_time", System.currentTimeMillis()).apply();
    }

    public void onAppExit(Context context) {
        // Drops any jump that was never read, so it does not run on the next launch.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("jump_param").apply();
    }
}
