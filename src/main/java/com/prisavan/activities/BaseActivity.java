/*
 * Base activity for the app's screens. It sets up a context, a per-class request tag and a
 * main-thread Handler that forwards messages to an overridable handleMessage. It registers itself
 * with ExitUtils on create and unregisters on destroy. It also provides a reusable loading dialog
 * and helpers for toasts and two-button tip dialogs.
 */
package com.prisavan.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.prisavan.R;
import com.prisavan.view.CommonDialog;
import com.prisavan.view.CustomToast;

import utils.ExitUtils;

public class BaseActivity extends FragmentActivity {

    protected Context mContext;
    /**
     * The fully qualified class name, so each activity type has a distinct request tag.
     */
    protected String mTag;// 请求标记
    protected Handler mHandler;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mTag = getClass().getName();
        // Bound to the main looper, so subclasses handle messages on the UI thread even when they
        // are sent from network callbacks.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseActivity.this.handleMessage(msg);
            }
        };
        // Registration lets ExitUtils.exitAll finish this activity; onDestroy removes it again.
        ExitUtils.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitUtils.remove(this);
    }

    protected void handleMessage(Message msg) {
    }

    public void showLoading(boolean cancelable) {
        // Created once and reused. Cancelability is reapplied on each call, so each caller's
        // choice takes effect.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Safe to call when nothing was shown, because it only dismisses a dialog that is visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        CustomToast.makeToast(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    public void onNetworkError() {
        showToast(R.string.network_error);
    }

    public void showTipDialog(String title, String message, String leftText, CommonDialog.OnButtonClickListener leftListener,
                              String rightText, CommonDialog.OnButtonClickListener rightListener) {
        new CommonDialog(this, title, message, leftText, leftListener, rightText, rightListener).show();
    }

    public void refreshView() {
    }
}
