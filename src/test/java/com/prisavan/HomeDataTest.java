/*
 * Checks MainActivity's home data flow against the local backend: a kept exam category, course
 * data in the launch intent, tab and course from new intents, the study red dot, the class check
 * that opens course choice or offers customer service, the course-bound modal ad, the sign-up
 * binding post and failure toasts. Tests set state through preferences or App's static fields,
 * launch, then await named requests so their answers reach the screen before asserting.
 */
package com.prisavan;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import cn.udesk.UdeskSDKManager;

import com.google.gson.Gson;
import com.prisavan.activities.MainActivity;
import com.prisavan.activities.SelectExaminActivity;
import com.prisavan.activities.SelectSubjectActivity;
import com.prisavan.bean.HomeSelectCourse;
import com.prisavan.bean.JumpParam;
import com.prisavan.bean.MainBarList;
import com.prisavan.fragments.MyClassFragment;
import com.prisavan.fragments.bktk_module.HomeFragmentTwo;
import com.prisavan.fragments.bktk_module.QuestionBankFragment;

import dialog.AdBannerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDataTest extends Launcher {

    /**
     * Toast text the app shows when a request fails or no network is active; shared by the failure
     * checks below.
     */
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";

    @Test
    public void secondLaunchShowsTheSavedCategoryWithoutAskingAgain() throws Exception {
        // The first launch fetches and keeps the category; the second must rebuild home from what
        // was kept, so the backend records the exam-list path only once across both launches.
        launch(null);
        await("/exam/findExamList");
        MainActivity activity = launch(null).get();
        assertEquals("[首页] 题库 我的 ", bar(activity));
        assertTrue(page(activity) instanceof HomeFragmentTwo);
        assertEquals(1, Collections.frequency(server.requests, "/exam/findExamList"));
    }

    @Test
    public void launchWithCourseDataShowsItAtOnce() {
        // Course data passed as an extra is shown without awaiting any request.
        Intent extras = new Intent().putExtra("homeSelectCourse", new Gson().fromJson("{\"categoryId\":1162,"
                + "\"courseList\":[{\"id\":\"101\",\"name\":\"会计\"}],\"appTabbarList\":[{\"title\":\"首页\",\"type\":\"1\"}]}",
                HomeSelectCourse.class));
        // showtag 19 selects the question-bank tab; putExtra writes into the same Intent, so the
        // next launch keeps the course data and only swaps showtag to 8, which selects home.
        MainActivity activity = launch(extras.putExtra("showtag", 19)).get();
        assertEquals("首页 [题库] 我的 ", bar(activity));
        assertTrue(page(activity) instanceof QuestionBankFragment);
        activity = launch(extras.putExtra("showtag", 8)).get();
        assertEquals("[首页] 题库 我的 ", bar(activity));

        // A kept category whose course list is empty does not build home, so a plain launch moves
        // on to SelectExaminActivity.
        preferences().edit().putString("App_category", "{\"categoryId\":1162,\"courseList\":[]}").commit();
        activity = launch(null).get();
        assertEquals(SelectExaminActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newIntentKeepsTheRequestedTabAndCourseAcrossTheExamList() throws Exception {
        saveCategory();
        ActivityController<MainActivity> controller = launch(null);
        Intent intent = new Intent().putExtra("showtag", 19).putExtra("courseId", "102");
        // With the kept category gone, the new intent leads to a fresh exam-list request, awaited
        // below, while the requested tab 19 survives it.
        preferences().edit().remove("App_category").commit();
        controller.newIntent(intent);
        await("/exam/findExamList");
        assertEquals("首页 [题库] 我的 ", bar(controller.get()));
        assertEquals("102", App.getInstance().currentCourse.getId());

        // A default course kept under user_ wins over the intent's courseId 102, so 101 becomes
        // current.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_", Context.MODE_PRIVATE).edit()
                .putString("default_course", "{\"id\":\"101\",\"name\":\"会计\"}").commit();
        preferences().edit().remove("App_category").commit();
        controller.newIntent(intent);
        await("/exam/findExamList");
        assertEquals("101", App.getInstance().currentCourse.getId());

        // With jumpTab 9528 set, courseId 102 from the intent wins again and the class page opens
        // instead of the question bank.
        App.jumpTab = 9528;
        preferences().edit().remove("App_category").commit();
        controller.newIntent(intent);
        await("/exam/findExamList");
        assertEquals("102", App.getInstance().currentCourse.getId());
        assertTrue(page(controller.get()) instanceof MyClassFragment);
    }

    @Test
    public void redDotFollowsTheBackend() throws Exception {
        signIn("u1");
        saveCategory();
        MainActivity activity = launch(null).get();
        // Adds a fourth bar entry of type 15 so that child index 3 below exists; the dot under
        // test belongs to it.
        activity.mainBarList.add(new MainBarList(R.drawable.main_icon_study_selector, "学习", 15));
        activity.checkRedDot("1162", "8");
        // Two class-tabbar answers must finish here, against one after sign-out below, before the
        // dot is read.
        await("/exam/findClassTabbar");
        await("/exam/findClassTabbar");
        View studyEntry = activity.<android.view.ViewGroup>findViewById(R.id.mainbar_rv).getChildAt(3);
        assertEquals(View.VISIBLE, studyEntry.findViewById(R.id.main_bar_dot).getVisibility());

        // Removing the kept user signs out, and the same check now hides the dot.
        preferences().edit().remove("user").commit();
        activity.checkRedDot("1162", "8");
        await("/exam/findClassTabbar");
        studyEntry = activity.<android.view.ViewGroup>findViewById(R.id.mainbar_rv).getChildAt(3);
        assertEquals(View.GONE, studyEntry.findViewById(R.id.main_bar_dot).getVisibility());
    }

    @Test
    public void classCheckOpensTheJumpCourseOrOffersCustomerService() throws Exception {
        signIn("u1");
        saveCategory();
        // A pending jump course plus a kept jump_param with tab 9527 for category 1162 make launch
        // open SelectSubjectActivity with that course in its list and clear the pending course.
        App.jumpCourse = new Gson().fromJson("{\"id\":\"101\",\"name\":\"会计\"}", HomeSelectCourse.CourseListBean.class);
        preferences().edit().putString("jump_param", "{\"tab\":9527,\"categoryId\":\"1162\"}").commit();
        MainActivity activity = launch(null).get();
        await("/exam/findClassTabbar");
        await("/exam/findClassTabbar");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSubjectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", ((List<HomeSelectCourse.CourseListBean>) started.getSerializableExtra("courseList")).get(0).getId());
        assertNull(App.jumpCourse);

        App.jumpTab = 9527;
        // Tab 9527 for another category, 1163, ends instead in a dialog whose left button enters
        // the customer-service chat with the signed-in uid as token and the user's nickname and
        // phone in the default info.
        App.jumpCategory = new Gson().fromJson("{\"tab\":9527,\"categoryId\":\"1163\"}", JumpParam.class);
        activity.onResume();
        await("/exam/findClassTabbar");
        assertEquals(-1, App.jumpTab);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        assertEquals("u1", UdeskSDKManager.getInstance().lastToken);
        assertEquals("{sdk_token=u1, nick_name=小明, cellphone=13800000000, description=用户}",
                UdeskSDKManager.getInstance().lastConfig.defaultUserInfo.toString());

        // With no active network info, the left button only shows the network error toast instead
        // of entering the chat.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.checkClassTabbar("1163");
        await("/exam/findClassTabbar");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        activity.checkClassTabbar("1163");
        await("/exam/findClassTabbar");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void modalAdShowsForTheCurrentCourseOnly() throws Exception {
        saveCategory();
        launch(null);
        await("/userInfo/getAdList");
        // No dialog is showing while course 101, first in the saved category, is current.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RuntimeEnvironment.getApplication().getSharedPreferences("user_", Context.MODE_PRIVATE).edit()
                .putString("default_course", "{\"id\":\"102\",\"name\":\"审计\"}").commit();
        MainActivity activity = launch(null).get();
        await("/userInfo/getAdList");
        // The ad image request is awaited too, and the dialog is checked only after it finishes.
        await("/ad/modal.png");
        AdBannerDialog dialog = (AdBannerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("审计冲刺班", ((android.widget.TextView) dialog.findViewById(R.id.ad_title_tv)).getText().toString());
        // Tapping the image opens the ad's link for course 102 and closes the dialog.
        dialog.findViewById(R.id.ad_img_iv).performClick();
        assertEquals("https://www.example.com/course/102", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signUpBindingIsPosted() throws Exception {
        // needAddGioMessage makes launch post the binding; no user is signed in here, and the
        // posted fields show is_visitor 1 with an empty userid.
        App.getInstance().needAddGioMessage = true;
        launch(null);
        await("/index/addGIOMsg");
        // Copying into a TreeMap sorts the keys, so the string compares in a fixed order whatever
        // map type the server recorded.
        assertEquals("{is_visitor=1, market=official, package_name=cn.bkw_cpa, phone_uuid="
                + App.getPhoneUuid(RuntimeEnvironment.getApplication()) + ", platform=2, userid=}",
                new java.util.TreeMap<>(server.bindings.get(0)).toString());
    }

    @Test
    public void unreachableBackendDismissesLoadingAndShowsTheError() throws Exception {
        // Stopping the server before launch makes every request fail.
        server.stop();
        launch(null);
        await("/exam/findExamList");
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());

        saveCategory();
        App.getInstance().needAddGioMessage = true;
        // Counts toasts so far; the class tabbar, ad list and binding each fail with one toast,
        // three in all, and the loading dialog ends closed.
        int toasts = ShadowToast.shownToastCount();
        launch(null);
        await("/exam/findClassTabbar");
        await("/userInfo/getAdList");
        await("/index/addGIOMsg");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
    }
}
