/*
 * Checks MainActivity's screen behaviour: bar taps and re-taps, the offline two-entry bar, jumps
 * from App's static fields or a kept jump_param, the free page that hides the bar, double-back
 * exit, the notification prompt and cleanup on destroy. Jumps are triggered by setting App.jumpTab
 * and cycling the controller through pause and resume, since resume is where they take effect.
 */
package com.prisavan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.prisavan.activities.MainActivity;
import com.prisavan.activities.SelectSubjectActivity;
import com.prisavan.fragments.FeaturedCourseFragment;
import com.prisavan.fragments.FreeCollarFragment;
import com.prisavan.fragments.bktk_module.HomeFragmentTwo;
import com.prisavan.fragments.bktk_module.MyBKTKFragment;
import com.prisavan.fragments.bktk_module.QuestionBankFragment;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreenTest extends Launcher {

    /**
     * Clicks the bar entry at that child index, then idles the main looper so the work the click
     * posts is done before asserting.
     */
    private static void tap(MainActivity activity, int entry) {
        activity.<ViewGroup>findViewById(R.id.mainbar_rv).getChildAt(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barTapSwitchesTheTabAndTappingItAgainScrollsToTop() {
        saveCategory();
        MainActivity activity = launch(null).get();
        // Index 1 is 题库; its tab id 19 becomes App.currentTab.
        tap(activity, 1);
        assertTrue(page(activity) instanceof QuestionBankFragment);
        assertEquals("首页 [题库] 我的 ", bar(activity));
        assertEquals(19, App.currentTab);
        ScrollView scrollView = activity.findViewById(R.id.home_scrollview);
        scrollView.scrollTo(0, 300);
        assertEquals(300, scrollView.getScrollY());
        // Tapping the entry already selected scrolls the page back to the top instead of
        // switching.
        tap(activity, 1);
        assertEquals(0, scrollView.getScrollY());
    }

    @Test
    public void jumpBeforeTheHomeDataShowsTheUnknownError() {
        // With the server stopped no home data ever arrives, so a jump to tab 4 on resume fails
        // with the unknown-error toast.
        server.stop();
        ActivityController<MainActivity> controller = launch(null);
        App.jumpTab = 4;
        controller.pause().resume();
        assertEquals("未知错误，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineBarSwitchesBetweenHomeAndMine() {
        // offlineTag swaps the normal bar for the two-entry offline bar and opens on 我的.
        MainActivity activity = launch(new Intent().putExtra("offlineTag", true)).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offline_ll).getVisibility());
        assertTrue(page(activity) instanceof MyBKTKFragment);
        assertEquals("首页 [我的] ", texts(activity.findViewById(R.id.offline_ll)));
        activity.findViewById(R.id.main_homebar_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof HomeFragmentTwo);
        assertEquals("[首页] 我的 ", texts(activity.findViewById(R.id.offline_ll)));
        activity.findViewById(R.id.main_mybar_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof MyBKTKFragment);
        assertEquals("首页 [我的] ", texts(activity.findViewById(R.id.offline_ll)));
    }

    @Test
    public void jumpsAreCarriedOutOnResume() {
        saveCategory();
        // A kept jump_param is applied during launch and then deleted from preferences.
        preferences().edit().putString("jump_param", "{\"tab\":19}").commit();
        ActivityController<MainActivity> controller = launch(null);
        assertTrue(page(controller.get()) instanceof QuestionBankFragment);
        assertFalse(preferences().contains("jump_param"));

        App.jumpTab = 4;
        // Tab 4 opens FeaturedCourseFragment with jumpCourseId as its courseId argument; no bar
        // entry is selected for it, and jumpTab is reset to -1 once done.
        App.jumpCourseId = 7;
        controller.pause().resume();
        assertTrue(page(controller.get()) instanceof FeaturedCourseFragment);
        assertEquals(7, page(controller.get()).getArguments().getInt("courseId"));
        assertEquals("首页 题库 我的 ", bar(controller.get()));
        assertEquals(-1, App.jumpTab);
    }

    @Test
    public void freeCollarHidesTheBarUntilBack() {
        saveCategory();
        ActivityController<MainActivity> controller = launch(null);
        // Tab 3 opens the free page with the whole bar hidden; back returns to home and shows the
        // bar again.
        App.jumpTab = 3;
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.main_menu).getVisibility());
        assertTrue(page(controller.get()) instanceof FreeCollarFragment);
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.main_menu).getVisibility());
        assertTrue(page(controller.get()) instanceof HomeFragmentTwo);
        assertEquals("[首页] 题库 我的 ", bar(controller.get()));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws InterruptedException {
        saveCategory();
        MainActivity activity = launch(null).get();
        // A second activity is set up to show that exiting finishes it as well.
        SelectSubjectActivity other = Robolectric.buildActivity(SelectSubjectActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting past two seconds makes the next press count as a first press again, so it toasts
        // once more instead of exiting.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Pending jumps are set just before the exiting press to show that exit clears both the
        // kept jump_param and jumpTab.
        preferences().edit().putString("jump_param", "{\"tab\":19}").commit();
        App.jumpTab = 4;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
        assertFalse(preferences().contains("jump_param"));
        assertEquals(-1, App.jumpTab);
        assertNull(App.getInstance().tasks);
    }

    @Test
    public void notificationPromptClosesOrOpensTheSettings() {
        saveCategory();
        MainActivity activity = launch(null).get();
        activity.showNotificationDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing the prompt records notice_closed_time in preferences.
        dialog.findViewById(R.id.close_iv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(preferences().contains("notice_closed_time"));

        activity.showNotificationDialog();
        dialog = ShadowDialog.getLatestDialog();
        // The go button closes the prompt and opens the system's per-app notification settings for
        // this package.
        dialog.findViewById(R.id.btn_go).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.prisavan", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void destroyStopsTasksAndBuglyListener() {
        saveCategory();
        ActivityController<MainActivity> controller = launch(null);
        // Registers a listener so destroy has one to clear.
        Beta.registerDownloadListener(new DownloadListener() {
            public void onReceive(DownloadTask task) {
            }

            public void onCompleted(DownloadTask task) {
            }

            public void onFailed(DownloadTask task, int code, String message) {
            }
        });
        assertTrue(App.getInstance().tasks != null);
        controller.destroy();
        assertNull(App.getInstance().tasks);
        assertNull(Beta.downloadListener);
    }
}
