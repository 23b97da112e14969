/*
 * Application-wide state. onCreate stores the singleton and reads the market and base URL strings
 * that requests use. Static fields hold pending jump targets and the current tab. User and device
 * id are read from default shared preferences. Two lazily created single-thread executors can be
 * started and stopped independently. exit stops both executors and resets navigation state, so it
 * needs onCreate to have run first.
 */
package com.prisavan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.prisavan.bean.HomeSelectCourse;
import com.prisavan.bean.JumpParam;
import com.prisavan.bean.User;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {

    /**
     * Null until onCreate runs, so getInstance and exit depend on it.
     */
    private static App instance;
    public static boolean isOfflineMode, isVisitor = true;
    public static boolean extraTasksEnabled = false;
    public static String market, baseUrl;
    /**
     * -1 means no pending jump; exit resets it to this value.
     */
    public static int jumpTab = -1;// 待跳转的底部栏
    public static HomeSelectCourse.CourseListBean jumpCourse;
    public static JumpParam jumpCategory;
    public static int jumpCourseId = -1;
    public static int currentTab;
    public static boolean showModalAd = true;
    public HomeSelectCourse homeSelectCourse;
    public HomeSelectCourse.CourseListBean currentCourse;
    public boolean needAddGioMessage = false;// 注册后由注册页置为true
    /**
     * Each is null when stopped; the start methods create one only if the field is null.
     */
    ExecutorService tasks, extraTasks;
    private Activity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        market = getString(R.string.market);
        baseUrl = getString(R.string.base_url);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 当前登录用户，未登录时为空用户
     */
    public static User getUser(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("user", null);
        // Side effect: every call refreshes the static isVisitor flag from whether a stored user
        // exists.
        isVisitor = json == null;
        return isVisitor ? new User() : new Gson().fromJson(json, User.class);
    }

    public static String getPhoneUuid(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString("phone_uuid", null);
        // Generated once and saved, so later calls return the same id until preferences are
        // cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("phone_uuid", uuid).apply();
        }
        return uuid;
    }

    public void startTasks() {
        if (tasks == null) {
            tasks = Executors.newSingleThreadExecutor();
        }
    }

    public void stopTasks() {
        tasks = shutdown(tasks);
    }

    public void startExtraTasks() {
        if (extraTasks == null) {
            extraTasks = Executors.newSingleThreadExecutor();
        }
    }

    public void stopExtraTasks() {
        extraTasks = shutdown(extraTasks);
    }

    /**
     * Returns null so callers can stop the executor and clear the field in one assignment.
     * shutdownNow also interrupts a running task.
     */
    private static ExecutorService shutdown(ExecutorService executor) {
        if (executor != null) {
            executor.shutdownNow();
        }
        return null;
    }

    public void attach(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Resets the jump fields and currentTab to their initial values. Other statics such as
     * showModalAd and isVisitor keep their current values.
     */
    public static void exit() {
        instance.stopTasks();
        instance.stopExtraTasks();
        instance.mainActivity = null;
        jumpTab = -1;
        jumpCourse = null;
        jumpCategory = null;
        jumpCourseId = -1;
        currentTab = 0;
    }
}
