/*
 * Hosts the app's main screen: a content frame whose fragment is chosen by a numeric tab type, and
 * a bottom bar built from a list of bar entries. At start-up the course category comes from the
 * launch intent, from saved preferences or from a server request. showHome then builds the bar
 * list, either fixed per template id or taken from the server, picks the current course and calls
 * switchFragment, which replaces the content fragment. Static fields on App, chiefly jumpTab,
 * jumpCourse, jumpCourseId and currentTab, let other screens request a tab before this activity
 * resumes; switchFragment and onResume consume them and reset them to -1.
 */
package com.prisavan.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import adapter.MainBarAdapter;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.android.volley.VolleyError;
import com.prisavan.App;
import com.prisavan.R;
import com.prisavan.bean.ADMData;
import com.prisavan.bean.HomeSelectCourse;
import com.prisavan.bean.JumpParam;
import com.prisavan.bean.MainBarList;
import com.prisavan.bean.ViewPagerBanner;
import com.prisavan.fragments.ClassFragment;
import com.prisavan.fragments.FeaturedCourseFragment;
import com.prisavan.fragments.FreeCollarFragment;
import com.prisavan.fragments.HomeFragment;
import com.prisavan.fragments.LiveFragmentNew;
import com.prisavan.fragments.MyClassFragment;
import com.prisavan.fragments.MyFragment;
import com.prisavan.fragments.MyQuestionsFragment;
import com.prisavan.fragments.PublicClassFragment;
import com.prisavan.fragments.bktk_module.HomeFragmentTwo;
import com.prisavan.fragments.bktk_module.MyBKTKFragment;
import com.prisavan.fragments.bktk_module.QuestionBankFragment;
import com.prisavan.fragments.module.FeaturedCourseOneFragment;
import com.prisavan.fragments.module.MineFragment;
import com.prisavan.fragments.module.ModuleHomeFragment1;
import com.prisavan.fragments.module2.FeaturedCourseTowFragment;
import com.prisavan.fragments.module2.FindFragment;
import com.prisavan.fragments.module2.MTowMineFragment;
import com.prisavan.fragments.module2.StudyFragment;
import com.prisavan.view.CommonDialog;
import com.prisavan.view.CustomToast;
import com.prisavan.view.MyScrollView;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.beta.Beta;

import config.AppConfigManager;

import dialog.AdBannerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import statistics.StatisticsManager;

import utils.ExitUtils;
import utils.HttpUtils;
import utils.JumpManager;
import utils.ListUtils;
import utils.LogUtils;
import utils.NetworkUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static int lastTabIndex = 0, lastSubIndex = 0;
    /**
     * isResumed is set true in onResume and false only in onDestroy, not in onPause, so it stays
     * true while the activity is paused.
     */
    public static boolean canExit = true, canRefresh = true, isResumed = false;
    private FeaturedCourseFragment featuredCourseFragment;
    private FeaturedCourseOneFragment featuredCourseOneFragment;
    private MyFragment myFragment;
    private MineFragment mineFragment;
    public HomeFragment homeFragment;
    public ModuleHomeFragment1 moduleHomeFragment;// 模块化
    public LiveFragmentNew liveFragment;
    public static ClassFragment classFragment;
    public static MyClassFragment myClassFragment;
    /**
     * Static so other classes can reach the bar adapter; setupMainBar replaces it on every
     * rebuild, and checkRedDot and onBackPressed act on whichever instance is current.
     */
    public static MainBarAdapter mainBarAdapter;// 主底栏
    private FrameLayout contentLayout;
    private LinearLayout selectedLayout;
    private ImageView selectedIcon;
    private TextView selectedText;
    private LinearLayout homeBarLayout, myBarLayout;
    /**
     * Static views bound in bindViews; onNewIntent and the free-collar tab toggle menuLayout's
     * visibility, and offlineLayout is made visible only in offline mode.
     */
    public static LinearLayout offlineLayout, menuLayout;
    public FreeCollarFragment freeCollarFragment;
    /**
     * Filled once in onCreate from the display metrics; dp values are pixels divided by density
     * and truncated by the int cast, e.g. 1080 px at density 3.0 gives 360 dp.
     */
    public static int screenWidth, screenHeight, screenWidthDp, screenHeightDp, screenDensityDpi;
    public static float screenDensity;
    public HomeSelectCourse homeSelectCourse;
    public HomeSelectCourse.CourseListBean currentCourse;//当前课程
    private List<HomeSelectCourse.CourseListBean> courseList;//当前考试下的所有课程
    private int pendingTab = Integer.MIN_VALUE;
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * exits the app.
     */
    private long lastBackPressTime = 0;
    public SharedPreferences defaultPreferences;
    private SharedPreferences userPreferences;
    /**
     * isFirstLoad is set in onCreate and cleared only by showAd after an ad dialog is shown, so
     * each later showHome requests the modal ad again until one matches the current course.
     */
    private boolean isOffline = false, isFirstLoad = false;//是否离线模考中心、是否首次加载
    /**
     * Bar entries for the current template; showHome either refills this list in place or replaces
     * the list object with the server's, so code should not hold on to an older reference.
     */
    public List<MainBarList> mainBarList = new ArrayList<>();
    /**
     * Last red-dot flag from checkRedDot, pushed into mainBarAdapter when an adapter exists.
     */
    private boolean hasRedDot = false;// 学习是否显示小红点
    private RecyclerView mainBarRecycler;
    /**
     * Counts reloads triggered by a null bar list in showHome; it is never reset in this class, so
     * at most two such reloads happen during the activity's life.
     */
    private int retryCount = 0;// 拉取底部栏数据失败后重试计数
    /**
     * Tab type waiting for the exam list response, -1 meaning none; loadHomeData sets it before
     * requesting the list, and handleMessage consumes and resets it.
     */
    private int pendingShowTag = -1;
    /**
     * Course id taken from onNewIntent; handleMessage passes it to showHome so that course is
     * selected when the parked tab is shown.
     */
    private String pendingCourseId;
    public int startTag;
    /**
     * Set when tab 3 is shown; onBackPressed checks it to return to the previous tab instead of
     * starting the exit sequence.
     */
    private boolean isFreeCollarShown;// 是否正在显示免费领取界面

    /**
     * Order matters here: the user id and the per-user preferences are read before the views are
     * bound, and bindViews must run before any path that touches menuLayout, offlineLayout or the
     * bar recycler. Offline mode reuses the category cached on App and opens tab 6 without
     * starting background tasks. Online mode takes the category from the intent or loads it,
     * starts the tasks and attaches the activity to App.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags the analytics session with the logged-in user id before any page is shown.
        GrowingIO.getInstance().setUserId(App.getUser(mContext).getUid());
        setContentView(R.layout.com_main_layout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensityDpi = dm.densityDpi;
        screenDensity = dm.density;
        screenWidthDp = (int) (screenWidth / screenDensity);
        screenHeightDp = (int) (screenHeight / screenDensity);
        // Per-user preference file named from the uid; its "default_course" entry holds the last
        // chosen course as JSON, and showHome reads the same file.
        userPreferences = getSharedPreferences("user_" + App.getUser(mContext).getUid(), Context.MODE_PRIVATE);
        currentCourse = new Gson().fromJson(userPreferences.getString("default_course", ""), HomeSelectCourse.CourseListBean.class);
        Intent intent = getIntent();
        startTag = intent.getIntExtra("tag", 2);
        isFirstLoad = true;
        // Assigns both the local flag and the app-wide offline flag from the intent extra, which
        // defaults to false.
        isOffline = App.isOfflineMode = intent.getBooleanExtra("offlineTag", false);// 是否离线模考中心
        // showtag picks the initial tab type; the default 1 means the first bar entry, as resolved
        // in showHome.
        int showCode = intent.getIntExtra("showtag", 1);
        if (isOffline) {// 离线模考中心
            bindViews();
            offlineLayout.setVisibility(View.VISIBLE);
            homeSelectCourse = App.getInstance().homeSelectCourse;
            switchFragment(6);
        } else {
            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            homeSelectCourse = (HomeSelectCourse) intent.getSerializableExtra("homeSelectCourse");
            bindViews();
            // Background tasks start only in online mode, and the extra tasks only when App
            // enables them; onDestroy stops both.
            App.getInstance().startTasks();
            if (App.extraTasksEnabled) {
                App.getInstance().startExtraTasks();
            }
            App.getInstance().attach(this);
            // The intent's category is used only when it has courses and a bar list; otherwise it
            // is fetched, so showHome never starts from a partial category.
            if (homeSelectCourse == null || ListUtils.isEmpty(homeSelectCourse.getCourseList()) || homeSelectCourse.isEmptyBarList()) {
                loadHomeData(showCode);
            } else {
                // 首页
                showHomeDefault(showCode);
            }
            // The registration analytics binding is sent whenever App sets this flag; the response
            // is ignored.
            if (App.getInstance().needAddGioMessage) {// 记录注册埋点
                addGioMessage();
            }
        }
        // Statistics are initialised in both offline and online modes.
        StatisticsManager.getInstance().init(mContext);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the running activity: the menu is shown again, since tab 3 hides it, the category
        // and course id come from the new intent, and the home data always reloads.
        // pendingCourseId reaches showHome only on the exam-list path through handleMessage.
        int showCode = intent.getIntExtra("showtag", 1);
        menuLayout.setVisibility(View.VISIBLE);
        homeSelectCourse = (HomeSelectCourse) intent.getSerializableExtra("homeSelectCourse");
        pendingCourseId = intent.getStringExtra("courseId");
        // Jump tab 9528 is passed on as the show code, so showHome keeps it and opens the course
        // tab 5 instead of falling back to the first bar entry.
        if (App.jumpTab == 9528) {
            showCode = 9528;
        }
        loadHomeData(showCode);
    }

    @Override
    protected void onDestroy() {
        // Stops the tasks started in onCreate and unregisters the Beta download listener;
        // isResumed is cleared here rather than in onPause.
        super.onDestroy();
        isResumed = false;
        App.getInstance().stopTasks();
        App.getInstance().stopExtraTasks();
        Beta.unregisterDownloadListener();
    }

    /**
     * 开始请求首页数据
     *
     * @param showCode 首页显示格式
     */
    public void loadHomeData(final int showCode) {
        // Loads the category and bar data, then shows a tab through showHomeDefault. When the
        // category literal holds a single id with no comma, it uses the "App_category" JSON saved
        // in the default preferences. On first launch it instead requests the exam list and parks
        // showCode in pendingShowTag for handleMessage. Either way it returns before the server
        // call below.
        if (!"1162".contains(",")) {
            String categoryJson = PreferenceManager.getDefaultSharedPreferences(mContext).getString("App_category", null);
            if (TextUtils.isEmpty(categoryJson)) {// 初次进入App
                pendingShowTag = showCode;
                // 请求考试列表
                SelectSubjectActivity.requestExamList(mContext, mHandler, "1162");
            } else {
                homeSelectCourse = new Gson().fromJson(categoryJson, HomeSelectCourse.class);
                showHomeDefault(showCode);
            }
            return;
        }
        // The interest request sends the session, uid and market; a loading indicator stays up
        // until one of the two listeners dismisses it.
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionid", App.getUser(mContext).getSessionid());
        params.put("uid", App.getUser(mContext).getUid());
        params.put("market", App.market);
        showLoading(false);
        HttpUtils.request(mContext, mTag, App.baseUrl + "/exam/findUserInterestCourse",
                "【首页】第四步_获取首页顶部选择的考试及科目", params,
                new HttpUtils.SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero errcode leaves homeSelectCourse unchanged and shows
                            // nothing, without any toast.
                            if (jsonObject.optInt("errcode") == 0) {
                                JSONObject object = jsonObject.optJSONObject("interestExam");
                                // interestExam is expected to be present whenever errcode is 0;
                                // isShowUnit is read from the top level of the response, not from
                                // that object.
                                homeSelectCourse = new Gson().fromJson(object.toString(), HomeSelectCourse.class);
                                homeSelectCourse.setIsShowUnit(jsonObject.optInt("isShowUnit"));
                                JSONArray appTabbarList = jsonObject.optJSONArray("appTabbarList");
                                // The bar list is replaced only when the response carries a
                                // non-empty tab bar array; an empty or missing array keeps the
                                // previous entries and skips setAppTabbarList.
                                if (appTabbarList != null && appTabbarList.length() > 0) {
                                    mainBarList.clear();
                                    for (int i = 0; i < appTabbarList.length(); i++) {
                                        MainBarList mainBar = new Gson().fromJson(appTabbarList.opt(i).toString(), MainBarList.class);
                                        mainBarList.add(mainBar);
                                    }
                                    homeSelectCourse.setAppTabbarList(mainBarList);
                                }
                                // A category counts as configured when the literal holds one id,
                                // or when it lists several and the returned category id is among
                                // them. For example, with the literal "10,20", categoryId 20 is
                                // configured, while 30 is not and opens the exam selection screen
                                // instead.
                                boolean isConfiguredCategory = false;
                                if ("1162".contains(",")) {// 我的考试可选多个时
                                    String id = String.valueOf(homeSelectCourse.getCategoryId());
                                    String[] categoryArr = "1162".split(",");
                                    for (String categoryId : categoryArr) {
                                        if (categoryId.equals(id)) {
                                            isConfiguredCategory = true;
                                            break;
                                        }
                                    }
                                } else {
                                    isConfiguredCategory = true;
                                }
                                if (!isConfiguredCategory && "1162".contains(",")) {
                                    Intent intent = "com.bkquestionbank".equals("cn.bkw_cpa") ?
                                            new Intent(mContext, SelectExaminTwoActivity.class) :
                                            new Intent(mContext, SelectExaminActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Posted to the handler, so showHome runs as a separate
                                    // main-thread step after this callback returns.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showHomeDefault(showCode);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new HttpUtils.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // A failure dismisses the loading indicator and shows a toast but does not
                        // retry; the screen keeps whatever it showed before.
                        dismissLoading();
                        showToast(R.string.network_error);
                    }
                });
    }

    /**
     * 获取该考试是否有班级
     */
    public void checkClassTabbar(final String categoryId) {
        // Asks whether the category has a class module; onResume uses this for jump tab 9527. With
        // isShow "1", a pending App.jumpCourse opens subject selection with that single course and
        // is then cleared, leaving App.jumpTab at its value; without a pending course the jump is
        // dropped. Otherwise a dialog offers customer-service chat. A non-zero errcode or a
        // missing isShow leaves App.jumpTab unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("market", App.market);
        params.put("categoryId", categoryId);
        showLoading(false);
        HttpUtils.request(mContext, mTag, App.baseUrl + "/exam/findClassTabbar",
                "【首页】获取该考试是否有班级", params,
                new HttpUtils.SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("errcode") == 0 && jsonObject.has("isShow")) {
                                if (jsonObject.optString("isShow").equals("1")) {
                                    List<HomeSelectCourse.CourseListBean> list = new ArrayList<>();
                                    if (App.jumpCourse != null) {
                                        list.add(App.jumpCourse);
                                        SelectSubjectActivity.start(mContext, list, categoryId, 0, -2);
                                        App.jumpCourse = null;
                                    } else {
                                        App.jumpTab = -1;
                                    }
                                } else {// 无班级时提示联系客服
                                    showTipDialog(null, "暂无班级学习功能模块，如有疑问请联系客服", "联系客服", new CommonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(int code, View view) {
                                            // Chat needs a connection; the user id serves both as
                                            // the SDK token and as the chat's customer id, and the
                                            // nickname and username are filled in as default user
                                            // info.
                                            if (NetworkUtils.isConnected(MainActivity.this)) {
                                                String userId = App.getUser(mContext).getUid();
                                                Map<String, String> info = new HashMap<>();
                                                info.put("sdk_token", userId);
                                                info.put("nick_name", App.getUser(mContext).getNickname()); // 用户昵称
                                                info.put("cellphone", App.getUser(mContext).getUsername());
                                                info.put("description", "用户");
                                                UdeskConfig.Builder builder = new UdeskConfig.Builder();
                                                builder.setdefaultUserInfo(info);
                                                UdeskSDKManager.getInstance().entryChat(mContext, builder.build(), userId);
                                            } else {
                                                dismissLoading();
                                                showToast(R.string.network_error);
                                            }
                                        }
                                    }, "我知道了", new CommonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(int code, View view) {
                                            dismissLoading();
                                        }
                                    });
                                    // Reset right after the dialog is shown rather than on a
                                    // button press, so a later onResume does not ask about the
                                    // class module again.
                                    App.jumpTab = -1;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new HttpUtils.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoading();
                        showToast(R.string.network_error);
                    }
                });
    }

    /**
     * 检测小红点
     */
    public void checkRedDot(final String categoryId, final String type) {
        // Calls the same class-tabbar endpoint as checkClassTabbar, but with a type and the user's
        // session, and reads only the redDot field. A redDot of "1" turns the flag on; any other
        // value, a missing field included, turns it off. The current bar adapter is updated if one
        // exists.
        HashMap<String, String> params = new HashMap<>();
        params.put("market", App.market);
        params.put("categoryId", categoryId);
        params.put("type", type);
        params.put("uid", App.getUser(mContext).getUid());
        params.put("sessionid", App.getUser(mContext).getSessionid());
        showLoading(false);
        HttpUtils.request(mContext, mTag, App.baseUrl + "/exam/findClassTabbar",
                "【首页】获取该考试是否有班级", params,
                new HttpUtils.SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("errcode") == 0) {
                                if (jsonObject.has("redDot") && "1".equals(jsonObject.optString("redDot"))) {
                                    hasRedDot = true;
                                } else {
                                    hasRedDot = false;
                                }
                                if (mainBarAdapter != null) {
                                    mainBarAdapter.setRedDot(hasRedDot);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new HttpUtils.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoading();
                        showToast(R.string.network_error);
                    }
                });
    }

    /**
     * 绘制首页底部栏
     *
     * @param selectedType     默认选中的底部栏类型
     * @param hasRedDot        是否显示学习小红点
     * @param isFreeCollarTime 是否是免费领取时间
     */
    public void setupMainBar(int selectedType, boolean hasRedDot, boolean isFreeCollarTime) {
        // A missing or empty list stops here, since the grid needs at least one column.
        if (mainBarList == null || mainBarList.isEmpty()) {
            showToast(R.string.unknown_error);
            return;
        }
        // 使用RecyclerView的GridLayoutManager进行布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mainBarList.size());
        // The grid gets one column per bar entry, so every tab takes an equal share of the width.
        mainBarRecycler.setLayoutManager(gridLayoutManager);
        // 缓存
        RecyclerView.RecycledViewPool pool = mainBarRecycler.getRecycledViewPool();
        // View type 0 keeps up to 10 recycled item views; the pool is fetched from the recycler
        // and set back on the same recycler.
        pool.setMaxRecycledViews(0, 10);
        mainBarRecycler.setRecycledViewPool(pool);
        // A new adapter replaces the static one on each call, taking the selected type, the bar
        // list, the template id and the two flags.
        mainBarAdapter = new MainBarAdapter(selectedType, mContext, mainBarList, getTemplateId(), hasRedDot, isFreeCollarTime);
        mainBarRecycler.setAdapter(mainBarAdapter);
        // Every bar rebuild also sends a red-dot request for the category; homeSelectCourse is
        // non-null here because getTemplateId, called on the line above, creates an empty one when
        // it is null.
        checkRedDot(String.valueOf(homeSelectCourse.getCategoryId()), "8");
        mainBarAdapter.setOnItemClickListener(new MainBarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                // The position comes from the clicked view, and the entry's type string is parsed
                // as an int; a click on the tab already shown does nothing.
                int index = mainBarRecycler.getChildAdapterPosition(itemView);
                // 同一tab内不切换
                if (App.currentTab != Integer.valueOf(mainBarList.get(index).getType())) {
                    mainBarAdapter.setSelectedType(Integer.valueOf(mainBarList.get(index).getType()));
                    switchFragment(Integer.valueOf(mainBarList.get(index).getType()));
                }
            }

            @Override
            public void onScrollToTop(View itemView) {
                // Expects the fragment in the content frame to contain a home_scrollview of type
                // MyScrollView, and scrolls it back to the top.
                MyScrollView scrollView = (MyScrollView) getSupportFragmentManager().findFragmentById(R.id.main_content_fl).getView().findViewById(R.id.home_scrollview);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 切换不同templateId主题时设置底部栏
     *
     * @param selectedType 默认选中的底部栏类型
     */
    public void initMainBar(int selectedType) {
        // Rebuilds the bar with the red-dot and free-collar flags off; the checkRedDot call inside
        // setupMainBar then restores the dot from the server.
        setupMainBar(selectedType, false, false);
    }

    /**
     * Returns the static adapter, so callers get the one from the latest setupMainBar call.
     */
    public MainBarAdapter getMainBarAdapter() {
        return mainBarAdapter;
    }

    /**
     * @param courseId 点击课程的id，0不切换课程
     */
    private void showHome(int showCode, String courseId) {
        // Turns the loaded category into a visible screen: it picks the bar entries, resolves
        // showCode against them, draws the bar, chooses the current course, shows the fragment,
        // runs any configured jump and may load the modal ad. Without a category or without
        // courses it opens exam selection and stops.
        if (homeSelectCourse == null || ListUtils.isEmpty(homeSelectCourse.getCourseList())) {// 无数据或该考试下已无课程
            LogUtils.e("VolleyHttpUtil", "-----------homeSelectCourse is null or homeSelectCourse.getCourseList() is null");
            startActivity(new Intent(mContext, SelectExaminActivity.class));
        } else {
            // Bar entries are fixed for the two listed build packages; for any other package the
            // template id decides which entries are used.
            switch ("cn.bkw_cpa") {
                case "cn.bkw_fire_control":
                case "com.prisavan_abuildingtfw":
                    mainBarList.clear();
                    mainBarList.add(new MainBarList(R.drawable.main_homebar_selector, "学习", 1));
                    mainBarList.add(new MainBarList(R.drawable.main_icon_study_selector, "精选", 4));
                    mainBarList.add(new MainBarList(R.drawable.main_mybar_selector, "我的", 6));
                    break;
                default:
                    /**
                     * 1.没有设置templateid默认就是0
                     * 2.模块化默认是4
                     * 3.云题库默认是3
                     */
                    switch (getTemplateId()) {
                        // Each fixed template clears the list and rebuilds it in place, so the
                        // same list object stays referenced; the int in each entry is the tab type
                        // that switchFragment receives.
                        case 1://学习、精选、我的
                            mainBarList.clear();
                            mainBarList.add(new MainBarList(R.drawable.main_homebar_selector1, "学习", 1));
                            mainBarList.add(new MainBarList(R.drawable.main_icon_study_selector1, "精选", 4));
                            mainBarList.add(new MainBarList(R.drawable.main_mybar_selector1, "我的", 6));
                            break;
                        case 3://发现、学习、热卖、我的
                            mainBarList.clear();
                            mainBarList.add(new MainBarList(R.drawable.main_icon_find_selector, "发现", 1));
                            mainBarList.add(new MainBarList(R.drawable.main_icon_study_selector, "学习", 15));
                            mainBarList.add(new MainBarList(R.drawable.main_icon_hot_sale_selector, "热卖", 4));
                            mainBarList.add(new MainBarList(R.drawable.main_icon_my_selector, "我的", 6));
                            break;
                        // Template 4 is what getTemplateId returns for module-template builds,
                        // which gives bar types 1, 19 and 6.
                        case 4://模块化  首页  题库   我
                            mainBarList.clear();
                            mainBarList.add(new MainBarList(R.drawable.main_homebar_selector3, "首页", 1));
                            mainBarList.add(new MainBarList(R.drawable.main_icon_tiku_selector, "题库", 19));
                            mainBarList.add(new MainBarList(R.drawable.main_mybar_selector3, "我的", 6));
                            break;
                        default://由数据接口下发
                            // Any other template takes the server's list object, which is null if
                            // the category carried none.
                            mainBarList = homeSelectCourse.getAppTabbarList();
                            break;
                    }
            }
            // A null list triggers up to two reloads through loadHomeData(1): with retryCount at 0
            // or 1 it reloads, and at 2 it shows a toast and leaves the screen as it is. Each
            // reload drops the original showCode.
            if (mainBarList == null) {// 如果底部栏拉取失败
                if (retryCount >= 2) {
                    showToast(R.string.unknown_error);
                    return;
                }
                loadHomeData(1);
                retryCount++;
                return;
            }
            if (mainBarList.size() > 0) {// 底部栏至少有1个
                // For example, with bar types 1, 19 and 6, showCode 1 becomes the first entry's
                // type, 1; any other code keeps its value if some bar entry has that type.
                if (showCode == 1) {// 默认代码时显示底部栏列表第一个
                    showCode = Integer.parseInt(mainBarList.get(0).getType());
                } else {// 从其他页面跳转过来时
                    boolean error = false;
                    // Looks for the requested type among the bar entries; error is set only when
                    // the loop reaches the last entry without a match, e.g. showCode 8 against
                    // types 1, 4, 6 falls back to type 1. 9528 is kept: it opens the course tab.
                    for (int i = 0; i < mainBarList.size(); i++) {
                        if (showCode == Integer.parseInt(mainBarList.get(i).getType())) {
                            break;
                        }
                        if (i == mainBarList.size() - 1) {
                            error = true;
                        }
                    }
                    if (error && showCode != 9528) {// 底部栏没有该fragment时，显示底部栏第一个
                        showCode = Integer.parseInt(mainBarList.get(0).getType());
                    }
                }
                // The bar is drawn with the resolved code selected before the fragment is
                // switched.
                initMainBar(showCode);
            } else {
                showToast(R.string.unknown_error);
            }
            // Publishes the category on App so other screens use the same data; onCreate in
            // offline mode reads it from there.
            App.getInstance().homeSelectCourse = homeSelectCourse;
            courseList = homeSelectCourse.getCourseList();
            int clickIndex = 0;
            // A courseId of "0" or an empty one keeps index 0, and an id not found in the list
            // also falls back to the first course.
            if (!"0".equals(courseId) && !TextUtils.isEmpty(courseId)) {
                for (int i = 0; i < courseList.size(); i++) {
                    if (courseId.equals(courseList.get(i).getId())) {
                        clickIndex = i;
                        break;
                    }
                }
            }
            // 赋值给全局变量
            currentCourse = App.getInstance().currentCourse = courseList.get(clickIndex);
            // The saved default course replaces the choice above when its id is still in this
            // category, except for show code 9528, where the chosen course is kept. The
            // deserialized saved object, not the list entry, becomes the current course.
            SharedPreferences preferences = mContext
                    .getSharedPreferences("user_" + App.getUser(mContext).getUid(), Context.MODE_PRIVATE);
            String courseJson = preferences.getString("default_course", null);
            if (!TextUtils.isEmpty(courseJson) && showCode != 9528) {
                HomeSelectCourse.CourseListBean defaultCourse = new Gson().fromJson(courseJson, HomeSelectCourse.CourseListBean.class);
                for (HomeSelectCourse.CourseListBean course : homeSelectCourse.getCourseList()) {
                    if (course.getId().equals(defaultCourse.getId())) {
                        App.getInstance().currentCourse = defaultCourse;
                        currentCourse = App.getInstance().currentCourse;
                        break;
                    }
                }
            }
            // 展示fragment
            switch (showCode) {
                // Known codes pass straight through; 9528 maps to tab 5 and any other unknown code
                // to tab 1. switchFragment may still override the choice with App.jumpTab.
                case 1:// 首页
                    switchFragment(1);
                    break;
                case 2:// 班级课程
                    switchFragment(2);
                    break;
                case 3:// 免费领取
                    switchFragment(3);
                    break;
                case 4:// 精选
                    switchFragment(4);
                    break;
                case 5:// 课程
                    switchFragment(5);
                    break;
                case 7:// 直播
                    switchFragment(7);
                    break;
                case 6:// 我的
                    switchFragment(6);
                    break;
                case 8://我的错题
                    switchFragment(8);
                    break;
                case 9://公开课
                    switchFragment(9);
                    break;
                case 15:
                    switchFragment(15);
                    break;
                case 19:
                    switchFragment(19);
                    break;
                default:
                    if (showCode == 9528) {
                        switchFragment(5);
                    } else {
                        switchFragment(1);
                    }
                    break;
            }
            // A jump parameter from AppConfigManager, if present, is executed after the tab is
            // shown.
            JumpParam jumpParam = AppConfigManager.getInstance().getJumpParam(mContext);
            if (jumpParam != null) {
                JumpManager.getInstance().jump(mContext, jumpParam);
            }
            // 首页广告
            if (isFirstLoad && !isClassroomPackage() && App.showModalAd) {
                // The category id is sent only when it is positive, otherwise as an empty string;
                // currentCourse was assigned above, so its id is available here.
                loadAd(homeSelectCourse.getCategoryId() > 0 ? String.valueOf(homeSelectCourse.getCategoryId()) : "", currentCourse.getId());
            }
        }
    }

    /**
     * 首页展示
     *
     * @param showCode 展示fragment
     */
    private void showHomeDefault(int showCode) {
        // Course id "0" keeps the first course unless the saved default course applies in
        // showHome.
        showHome(showCode, "0");
    }

    /**
     * Message 1824 carries a HomeSelectCourse in obj, and every other code goes to the base class.
     * A null obj is ignored and leaves pendingShowTag set.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                super.handleMessage(msg);
                break;
            case 1824:
                if (msg.obj != null) {
                    homeSelectCourse = (HomeSelectCourse) msg.obj;
                    // The category is saved to the default preferences, where loadHomeData reads
                    // "App_category" on the next launch.
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("App_category", new Gson().toJson(homeSelectCourse)).apply();
                    // A tab parked by loadHomeData is shown with the course id from onNewIntent;
                    // without a parked tab, the first bar entry is shown.
                    if (pendingShowTag != -1) {
                        showHome(pendingShowTag, pendingCourseId);
                        pendingShowTag = -1;
                    } else {
                        showHomeDefault(1);
                    }
                }
                break;
        }
    }

    /**
     * 获取弹框广告数据
     */
    private void loadAd(String categoryId, String courseId) {
        // Requests modal-banner ads for the category and, when one is given, the course; a parsed
        // response goes to showAd, which filters it further. Network failures go to the shared
        // onNetworkError handler instead of a toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "modalBanner");
        params.put("market", App.market);
        params.put("categoryid", categoryId);
        // courseid is left out, not sent empty, when there is no course id.
        if (!TextUtils.isEmpty(courseId)){
            params.put("courseid", courseId);
        }
        showLoading(false);
        HttpUtils.request(mContext, mTag, App.baseUrl + "/userInfo/getAdList",
                "【首页】获取广告列表", params,
                new HttpUtils.SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Once errcode is 0, the whole response is parsed again with Gson into
                            // the ad model.
                            if (0 == object.optInt("errcode")) {
                                ADMData adBean = new Gson().fromJson(response, ADMData.class);
                                if (adBean != null) {
                                    showAd(adBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new HttpUtils.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoading();
                        onNetworkError();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Consumes a tab jump requested elsewhere through App.jumpTab. 9527 checks the class
        // module for App.jumpCategory, and the jump stays pending if that category or its id is
        // null. 9528 is left to onNewIntent and switchFragment. Any other value switches directly.
        if (App.jumpTab != -1) {
            if (App.jumpTab == 9527) {
                if (App.jumpCategory != null && App.jumpCategory.getCategoryId() != null) {
                    checkClassTabbar(App.jumpCategory.getCategoryId());
                }
            } else if (App.jumpTab == 9528) {
            } else {
                // switchFragment already resets jumpTab after redrawing the bar, so this reset
                // repeats it.
                switchFragment(App.jumpTab);
                App.jumpTab = -1;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取控件
     */
    @SuppressLint("CutPasteId")
    private void bindViews() {
        // Must run before any use of menuLayout, offlineLayout or the bar recycler; the home and
        // mine bar layouts send their clicks to onClick.
        menuLayout = (LinearLayout) findViewById(R.id.main_menu);
        mainBarRecycler = (RecyclerView) findViewById(R.id.mainbar_rv);
        contentLayout = (FrameLayout) findViewById(R.id.main_content_fl);
        offlineLayout = (LinearLayout) findViewById(R.id.offline_ll);
        homeBarLayout = (LinearLayout) findViewById(R.id.main_homebar_ll);
        myBarLayout = (LinearLayout) findViewById(R.id.main_mybar_ll);
        homeBarLayout.setOnClickListener(this);
        myBarLayout.setOnClickListener(this);
    }

    /**
     * 切换fragment
     *
     * @param tabType 主要数据来源于mainBarList的type字段
     */
    @SuppressLint("CommitTransaction")
    public void switchFragment(int tabType) {
        // A pending App.jumpTab overrides the requested type, and 9528 is then turned into the
        // course tab 5. Each case replaces the content frame's fragment with a new instance and
        // sets App.currentTab. Tab 3 is the exception: it keeps the previous tab so onBackPressed
        // can return to it. An unknown type commits an empty transaction and leaves the current
        // fragment in place.
        if (App.jumpTab != -1) {
            tabType = App.jumpTab;
        }
        if (App.jumpTab == 9528) {
            tabType = 5;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (tabType) {
            case 1://首页
                App.currentTab = 1;
                // Module-template builds use HomeFragmentTwo here whatever getTemplateId returns;
                // the template branches apply only when this check is false.
                if (isModuleTemplate()) {//判断是否是模块化的
                    HomeFragmentTwo fragment = new HomeFragmentTwo();
                    transaction.replace(R.id.main_content_fl, fragment);
                } else {
                    Bundle bundleHome = new Bundle();
                    bundleHome.putSerializable("courseListBean", currentCourse);
                    if (getTemplateId() == 1) {//主题为 1 底部显示：学习、精选、我的
                        moduleHomeFragment = new ModuleHomeFragment1();
                        moduleHomeFragment.setArguments(bundleHome);
                        transaction.replace(R.id.main_content_fl, moduleHomeFragment);
                    } else if (getTemplateId() == 3) {//主题为 3
                        FindFragment findFragment = new FindFragment();
                        transaction.replace(R.id.main_content_fl, findFragment);
                    } else if (getTemplateId() == 4) {//主题为 4
                        HomeFragmentTwo fragment = new HomeFragmentTwo();
                        transaction.replace(R.id.main_content_fl, fragment);
                    } else {//如果都不是显示 首页、课程、直播、我的
                        homeFragment = new HomeFragment();
                        homeFragment.setArguments(bundleHome);
                        transaction.replace(R.id.main_content_fl, homeFragment);
                    }
                }
                // In offline mode the bar is the fixed offline layout, so its home button is
                // marked as selected by hand.
                if (isOffline) {
                    selectTab(R.id.main_homebar_ll, R.id.main_homebar_iv, R.id.main_homebar_tv);
                }
                break;

            case 15://学习
                App.currentTab = 15;
                StudyFragment studyFragment = new StudyFragment();
                transaction.replace(R.id.main_content_fl, studyFragment);
                break;

            case 2://辅导
                App.currentTab = 2;
                classFragment = new ClassFragment();
                Bundle classBundle = new Bundle();
                // getIntent() still returns the launching intent, because onNewIntent does not
                // replace it, so the isClass value comes from the first launch.
                classBundle.putInt("isClass", getIntent().getIntExtra("isClass", 0));
                classFragment.setArguments(classBundle);
                transaction.replace(R.id.main_content_fl, classFragment);
                break;
            case 3://免费领取
                // Hides the bottom menu and leaves App.currentTab untouched, so onBackPressed can
                // restore the tab that was shown before.
                isFreeCollarShown = true;
                menuLayout.setVisibility(View.GONE);
                freeCollarFragment = new FreeCollarFragment();
                Bundle freeCollarBundle = new Bundle();
                freeCollarBundle.putBoolean("isFreeBar", true);
                freeCollarFragment.setArguments(freeCollarBundle);
                transaction.replace(R.id.main_content_fl, freeCollarFragment);
                break;
            case 4://精选
                App.currentTab = 4;
                Bundle featuredBundle = new Bundle();
                featuredBundle.putBoolean("isFreeBar", false);
                // A pending course id from App.jumpCourseId is passed once and then reset to -1,
                // so later visits open without it.
                if (App.jumpCourseId != -1) {
                    featuredBundle.putInt("courseId", App.jumpCourseId);
                    App.jumpCourseId = -1;
                }
                if (getTemplateId() == 1) {
                    featuredCourseOneFragment = new FeaturedCourseOneFragment();
                    featuredCourseOneFragment.setArguments(featuredBundle);
                    transaction.replace(R.id.main_content_fl, featuredCourseOneFragment);
                } else if (getTemplateId() == 3) {
                    FeaturedCourseTowFragment featuredCourseTowFragment = new FeaturedCourseTowFragment();
                    transaction.replace(R.id.main_content_fl, featuredCourseTowFragment);
                } else {
                    featuredCourseFragment = new FeaturedCourseFragment();
                    featuredCourseFragment.setArguments(featuredBundle);
                    transaction.replace(R.id.main_content_fl, featuredCourseFragment);
                }
                break;
            case 5://课程
                App.currentTab = 5;
                myClassFragment = new MyClassFragment();
                transaction.replace(R.id.main_content_fl, myClassFragment);
                break;
            case 6://我的
                App.currentTab = 6;
                // Same module check as tab 1: module builds use MyBKTKFragment before the template
                // id is consulted.
                if (isModuleTemplate()) {//判断是不是模块化创景包
                    MyBKTKFragment myBKTKFragment = new MyBKTKFragment();
                    transaction.replace(R.id.main_content_fl, myBKTKFragment);
                } else if (getTemplateId() == 1) {//主题为 1\我的fragment
                    mineFragment = new MineFragment();
                    transaction.replace(R.id.main_content_fl, mineFragment);
                } else if (getTemplateId() == 3) {
                    MTowMineFragment mTowMineFragment = new MTowMineFragment();
                    transaction.replace(R.id.main_content_fl, mTowMineFragment);
                } else if (getTemplateId() == 4) {
                    MyBKTKFragment myBKTKFragment = new MyBKTKFragment();
                    transaction.replace(R.id.main_content_fl, myBKTKFragment);
                } else {
                    myFragment = new MyFragment();
                    transaction.replace(R.id.main_content_fl, myFragment);
                }
                if (isOffline) {
                    selectTab(R.id.main_mybar_ll, R.id.main_mybar_iv, R.id.main_mybar_tv);
                }
                break;
            case 7://直播
                App.currentTab = 7;
                LiveFragmentNew liveFragmentNew = new LiveFragmentNew();
                transaction.replace(R.id.main_content_fl, liveFragmentNew);
                break;
            case 8: // 我的错题
                App.currentTab = 8;
                MyQuestionsFragment myQuestionsFragment = MyQuestionsFragment.newInstance(false);
                transaction.replace(R.id.main_content_fl, myQuestionsFragment);
                break;
            case 9: // 公开课
                App.currentTab = 9;
                PublicClassFragment publicClassFragment = new PublicClassFragment();
                transaction.replace(R.id.main_content_fl, publicClassFragment);
                break;
            case 19: // 题库
                App.currentTab = 19;
                QuestionBankFragment questionBankFragment = new QuestionBankFragment();
                transaction.replace(R.id.main_content_fl, questionBankFragment);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the instance state is
        // saved, for example from a network callback; the change can then be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
        // With a jump pending, the bar is redrawn with the jumped tab selected; for 9528 the bar
        // selects 9528 while the content shows tab 5.
        if (App.jumpTab != -1) {
            initMainBar(App.jumpTab);//注意此处置为-1的顺序  先给底部栏当前选中状态处理  再给App.jumpTab置为-1
            App.jumpTab = -1;
        }
    }

    /**
     * Clears the selected state of the previous offline tab's layout, icon and text, then marks
     * the three new views as selected; the ids must exist in the current layout.
     */
    public void selectTab(int tabLayoutId, int tabIconId, int tabTextId) {
        if (selectedLayout != null) {
            selectedLayout.setSelected(false);
        }
        if (selectedIcon != null) {
            selectedIcon.setSelected(false);
        }
        if (selectedText != null) {
            selectedText.setSelected(false);
        }
        selectedLayout = (LinearLayout) findViewById(tabLayoutId);
        selectedIcon = (ImageView) findViewById(tabIconId);
        selectedText = (TextView) findViewById(tabTextId);
        selectedLayout.setSelected(true);
        selectedIcon.setSelected(true);
        selectedText.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Clicks come from the home and mine bar layouts registered in bindViews, and map to tabs
        // 1 and 6.
        switch (v.getId()) {
            case R.id.main_homebar_ll:// 首页
                switchFragment(1);
                break;
            case R.id.main_mybar_ll:// 我的
                switchFragment(6);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving tab 3 reselects App.currentTab, which tab 3 did not change, and shows the menu
        // again before switching back to that tab.
        if (isFreeCollarShown) {
            isFreeCollarShown = false;
            // 切换到上一个底部栏tab
            mainBarAdapter.setSelectedType(App.currentTab);
            menuLayout.setVisibility(View.VISIBLE);
            switchFragment(App.currentTab);
        } else {
            // The first press, or one more than 2000 ms after the last hint, only shows the hint
            // and records the time; a second press within 2000 ms exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                CustomToast.makeToast(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Exit order: app config is notified, the activity finishes, the video-on-demand
                // SDK is released, and then App and all tracked activities are closed.
                AppConfigManager.getInstance().onAppExit(mContext);
                super.onBackPressed();
                VodSite.release();
                App.exit();
                ExitUtils.exitAll();
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    /**
     * Only the first ad in the list is considered, and only when its course id equals the current
     * course's id; otherwise nothing is shown and isFirstLoad stays set. The ad fields are copied
     * into a ViewPagerBanner, the model the banner dialog takes.
     */
    private void showAd(ADMData adBean) {
        if (adBean != null && adBean.getList().size() > 0) {
            ADMData.ListBean listBean = adBean.getList().get(0);// 只取第一个数据
            if (null != listBean && App.getInstance().currentCourse != null&&!listBean.isEmptyCourseid()&&TextUtils.equals(listBean.getCourseid(),App.getInstance().currentCourse.getId())) {// 课程信息不为空且为参加当前课程广告
                ViewPagerBanner viewPagerBanner = new ViewPagerBanner();
                viewPagerBanner.setUrlType(listBean.getUrlType());
                viewPagerBanner.setImgLink(listBean.getImg());
                viewPagerBanner.setImg(listBean.getImg());
                viewPagerBanner.setLink(listBean.getLink());
                viewPagerBanner.setId(listBean.getId());
                viewPagerBanner.setPosition(listBean.getPosition());
                if (listBean.getAppPage() != null) {
                    viewPagerBanner.setAppPage(listBean.getAppPage().getAdType(), listBean.getAppPage().getModule());
                }
                viewPagerBanner.setTitle(listBean.getTitle());
                viewPagerBanner.setCourseid(listBean.getCourseid());
                if (null != mContext) {
                    AdBannerDialog adDialog = new AdBannerDialog(MainActivity.this, viewPagerBanner);
                    adDialog.show();
                }
                isFirstLoad = false;// 只执行一次
            }
        }
    }

    /**
     * Builds a centered, full-width, untitled dialog with a transparent background that only its
     * own buttons can close. Before showing it, the method aligns the home fragment's notice
     * status with the system setting: enabled notifications turn a stored "0" into "1", and
     * disabled ones turn a stored "1" into "0". homeFragment is set only when tab 1 was shown with
     * the default template.
     */
    public void showNotificationDialog() {
        final Dialog dialog = new Dialog(mContext);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // requestWindowFeature runs before setContentView further down, which the platform
            // requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT); // 透明背景
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // 禁止点击外部取消弹框
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_notification_msg, null);
        View closeButton = view.findViewById(R.id.close_iv);
        closeButton.setOnClickListener(new NoticeCloseListener(this, dialog));
        View goButton = view.findViewById(R.id.btn_go);
        goButton.setSelected(true);
        goButton.setOnClickListener(new NoticeGoListener(this, dialog));
        String noticeStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getString("isOpenNoticeAuthority", "");
        // An empty stored status with notifications enabled falls to the else branch, which then
        // changes nothing.
        if (isNotificationEnabled(this) && !TextUtils.isEmpty(noticeStatus)) {
            if ("0".equals(noticeStatus)) {
                homeFragment.setNoticeStatus("1");//开启
            }
        } else {
            if ("1".equals(noticeStatus)) {
                homeFragment.setNoticeStatus("0");//关闭
            }
        }
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Dismisses the dialog and tells AppConfigManager the notice was closed; the view argument is
     * not read.
     */
    final void cancelNotice(Dialog dialog, View v) {
        dialog.dismiss();
        AppConfigManager.getInstance().onNoticeClosed(mContext);
    }

    /**
     * Opens the per-app notification settings. Android 8.0 and later use the platform package
     * extra, 5.0 to 7.x use the app_package and app_uid extras, and older versions open the app
     * details screen. The new-task flag is set on every variant.
     */
    final void goToNotificationSettings(Dialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Any exception from the compat manager is printed and reported as notifications disabled.
     */
    public boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            isOpened = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOpened;
    }

    /**
     * Changes homeSelectCourse as a side effect: when it is null it is replaced by an empty one
     * with template 0, and for module or cloud builds the stored template id is overwritten with 4
     * or 3 on every call. isModuleTemplate is checked first, so it wins if both matched.
     */
    public int getTemplateId() {
        if (homeSelectCourse == null) {
            homeSelectCourse = new HomeSelectCourse();
            homeSelectCourse.setTemplateId(0);
        } else {
            if (isModuleTemplate()) {//如果是模块化创景包  课程的templateid字段就废弃  赋值为4
                homeSelectCourse.setTemplateId(4);
            } else if (isCloudTemplate()) {//如果是云题库创景包 课程的templateid字段就废弃  赋值为3
                homeSelectCourse.setTemplateId(3);
            }
        }
        return homeSelectCourse.getTemplateId();
    }

    /**
     * Compares two string literals, so the result is fixed for the build; it gates the modal ad in
     * showHome.
     */
    public static boolean isClassroomPackage() {
        return "com.bkclassroom".equals("cn.bkw_cpa");
    }

    /**
     * 判断是否是模块化的包
     */
    public static boolean isModuleTemplate() {
        // Switches over the build's package literal, which matches a listed case, so this returns
        // true; module-template paths are then taken in switchFragment and getTemplateId.
        switch ("cn.bkw_cpa") {
            case "com.bkquestionbank_abuilding":
            case "cn.bkw_builderstw":
            case "cn.bkw_fund":
            case "com.bkquestionbank_teacher":
            case "cn.bkw_futures":
            case "com.bkquestionbank_institute":
            case "cn.bkw_bank":
            case "com.bkquestionbank_bankrecruit":
            case "cn.bkw_securities":
            case "cn.bkw_middle_accounts":
            case "cn.bkw_middle_economists":
            case "cn.bkw_cpa":
            case "cn.bkw_Junior_accountant":
            case "cn.bkw_account_sub":
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断是否是云题库的包
     */
    public static boolean isCloudTemplate() {
        // The same package literal is not in the cloud list, so this returns false.
        switch ("cn.bkw_cpa") {
            case "com.cloudquestionbank_junioraccountant":
            case "com.cloudquestionbank_erjian":
            case "com.cloudquestionbank_fund":
            case "com.cloudquestionbank_health":
            case "com.cloudquestionbank_teacher":
            case "com.cloudquestionbank_meconomist":
            case "com.cloudquestionbank_futures":
            case "com.cloudquestionbank_institute":
            case "com.cloudquestionbank_abuilding":
            case "com.cloudquestionbank_bank":
            case "com.cloudquestionbank_bankrecruit":
            case "com.cloudquestionbank_security":
            case "com.cloudquestionbank_maccounting":
            case "com.cloudquestionbank_registaccountant":
            case "cn.yutk_fire":
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断是否是tf系列的包
     */
    public static boolean isTfTemplate() {
        // The package literal is not among these cases, so this returns false.
        switch ("cn.bkw_cpa") {
            case "com.cqwgquestionbank_firetfw":
            case "com.prisavan_abuildingtfw":
            case "com.prisavan_registaccountanttfw":
            case "com.tfking_junioraccountant":
            case "com.tfking_teacher":
            case "com.tfking_securities":
            case "com.tfking_fund":
            case "com.tfking_meconomist":
            case "com.tfking_health":
            case "com.tfking_maccounting":
            case "com.tfking_bank":
            case "com.tfking_institute":
            case "com.tfking_futures":
            case "com.tfking_erjian":
            case "com.tfking_bankrecruit":
                return true;
            default:
                return false;
        }
    }

    /**
     * A switch with only a default branch, so this always returns false.
     */
    public static boolean isOtherPackage() {
        switch ("cn.bkw_cpa") {
            default:
                return false;
        }
    }

    /**
     * 添加gio绑定信息
     */
    private void addGioMessage() {
        // Sends the device uuid, user id, package, market, visitor flag and platform "2" to bind
        // the analytics identity on the server. The map's initial capacity of 8 covers the six
        // entries. A success is ignored, and a failure goes to onNetworkError.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("phone_uuid", App.getPhoneUuid(mContext));
        params.put("userid", App.getUser(mContext).getUid());
        params.put("package_name", "cn.bkw_cpa");
        params.put("market", App.market);
        params.put("is_visitor", App.isVisitor ? "1" : "0");
        params.put("platform", "2");
        HttpUtils.request(mContext, mTag, App.baseUrl + "/index/addGIOMsg",
                "添加gio绑定信息", params,
                new HttpUtils.SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        // 此接口不关注结果
                    }
                }, new HttpUtils.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        onNetworkError();
                    }
                });
    }
}
