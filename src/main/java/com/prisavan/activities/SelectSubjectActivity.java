/*
 * Subject selection screen. The static start helper packs the course list, category id, selected
 * index and caller tag into an Intent. requestExamList posts the category ids with the app's
 * market to the exam list endpoint. It turns the response's "category" object into a
 * HomeSelectCourse and delivers it to the caller's Handler.
 */
package com.prisavan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.prisavan.App;
import com.prisavan.R;
import com.prisavan.bean.HomeSelectCourse;
import com.prisavan.view.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.HttpUtils;

/**
 * 选择科目
 */
public class SelectSubjectActivity extends BaseActivity {

    public static void start(Context context, List<HomeSelectCourse.CourseListBean> courseList, String categoryId,
                             int selectIndex, int fromTag) {
        Intent intent = new Intent(context, SelectSubjectActivity.class);
        // Copied into an ArrayList so the extra is Serializable; CourseListBean implements
        // Serializable as well.
        intent.putExtra("courseList", new ArrayList<>(courseList));
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("selectIndex", selectIndex);
        intent.putExtra("fromTag", fromTag);
        context.startActivity(intent);
    }

    /**
     * 请求考试列表，结果以what=1824发给handler
     */
    public static void requestExamList(final Context context, final Handler handler, String categoryIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("market", App.market);
        params.put("categoryIds", categoryIds);
        // The request is tagged with the context's class name, which matches BaseActivity's mTag
        // when the context is one of its activities.
        HttpUtils.request(context, context.getClass().getName(), App.baseUrl + "/exam/findExamList",
                "【首页】获取考试列表", params,
                new HttpUtils.SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // optJSONObject gives null when "category" is missing or is not an
                            // object.
                            JSONObject category = new JSONObject(response).optJSONObject("category");
                            // The message object is a HomeSelectCourse, or null when the response
                            // has no category object. Receivers must handle the null case.
                            handler.obtainMessage(1824, category == null ? null
                                    : new Gson().fromJson(category.toString(), HomeSelectCourse.class)).sendToTarget();
                        } catch (JSONException e) {
                            // When the response is not valid JSON, the error is only printed and
                            // no message reaches the handler.
                            e.printStackTrace();
                        }
                    }
                }, new HttpUtils.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // On a network error the user sees a toast, and the handler again gets no
                        // message.
                        CustomToast.makeToast(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
