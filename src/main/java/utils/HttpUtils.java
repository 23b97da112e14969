/*
 * Shares one Volley queue across the app, created on first use with no response cache. request
 * sends a form POST, logs the call and its failures, and routes results to the caller's success or
 * error listener.
 */
package utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求：整个应用共用一个Volley队列
 */
public class HttpUtils {

    private static RequestQueue queue;

    public interface SuccessListener {
        void onSuccess(String response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }

    /**
     * synchronized so that concurrent first calls create and start only one queue.
     */
    public static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    /**
     * POST请求
     *
     * @param tag  请求标记
     * @param desc 接口说明，写入日志
     */
    public static void request(Context context, String tag, final String url, final String desc, final HashMap<String, String> params,
                               final SuccessListener successListener, final ErrorListener errorListener) {
        // Logs at error level, including every parameter value.
        LogUtils.e("HttpUtils", desc + " " + url + " " + params);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both listeners are called without a null check, so callers must pass non-null
                // ones.
                successListener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e("HttpUtils", desc + " " + url + " " + error);
                errorListener.onError(error);
            }
        }) {
            // Volley encodes this map as the form body of the POST.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // The tag lets callers cancel their requests as a group, for example with
        // queue.cancelAll(tag).
        request.setTag(tag);
        getQueue().add(request);
    }
}
