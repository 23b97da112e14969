/*
 * Shared base for the Robolectric tests: each test gets a new backend server with App's base URL
 * pointed at it and App state reset, and afterward every request is cancelled and the server
 * stopped. A listener on the shared request queue records finished URLs, and await pumps the main
 * looper until a matching one appears, consuming it.
 */
package com.prisavan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.prisavan.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.HttpUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, points the app at it and launches MainActivity as the launcher
 * icon does; awaits the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launcher {

    /**
     * Iterating a synchronized list needs its lock held, which await does while scanning.
     */
    private static final List<String> finished = Collections.synchronizedList(new ArrayList<String>());
    protected BackendServer server;

    static {
        // Registered once when the class loads, so the listener is not added again for each test.
        HttpUtils.getQueue().addRequestFinishedListener(request -> finished.add(request.getUrl()));
    }

    @Before
    public void startBackend() throws Exception {
        // The port is read back from the server rather than fixed.
        server = new BackendServer(0);
        App.baseUrl = "http://127.0.0.1:" + server.getPort();
        App.exit();
        // URLs left from a previous test would otherwise satisfy an await at once.
        finished.clear();
    }

    @After
    public void stopBackend() {
        // Cancels every pending request so none finishes into the next test.
        HttpUtils.getQueue().cancelAll(request -> true);
        server.stop();
    }

    protected static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Keeps category 1162 with two courses, as a launch before this one would have. */
    protected static void saveCategory() {
        preferences().edit().putString("App_category", "{\"categoryId\":1162,\"courseList\":"
                + "[{\"id\":\"101\",\"name\":\"会计\"},{\"id\":\"102\",\"name\":\"审计\"}]}").commit();
    }

    protected static void signIn(String uid) {
        preferences().edit().putString("user", "{\"uid\":\"" + uid + "\",\"nickname\":\"小明\",\"username\":\"13800000000\"}").commit();
    }

    protected static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fl);
    }

    protected static String bar(MainActivity activity) {
        return texts(activity.findViewById(R.id.mainbar_rv));
    }

    protected static ActivityController<MainActivity> launch(Intent extras) {
        App app = (App) RuntimeEnvironment.getApplication();
        // Starts from the package's launcher intent so MainActivity sees what the launcher icon
        // sends; setup drives it through create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Runs the main looper until a request whose URL ends with path has finished. */
    protected static void await(String path) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep, about ten seconds plus looper time, before
        // failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (finished) {
                for (String url : finished) {
                    if (url.endsWith(path)) {
                        // Consumes the match, so awaiting the same path twice needs two finished
                        // requests; returning at once keeps the removal from breaking the loop.
                        finished.remove(url);
                        // Idles again so work posted by the response callbacks runs before the
                        // caller asserts.
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
            Thread.sleep(10);
        }
        fail("no answer to " + path);
    }

    /** The texts shown under a view, in order, a selected one in brackets. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with a space, so a bar reads like "[首页] 题库 我的 ".
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            return (view.isSelected() ? "[" + text + "]" : text) + " ";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
