/*
 * Dialog with an optional title, a message and two buttons. Each button closes the dialog and then
 * notifies its own listener with a fixed code.
 */
package com.prisavan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prisavan.R;

/**
 * 通用提示框：标题、内容、左右两个按钮
 */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        /**
         * @param code 0左按钮，1右按钮
         */
        void onClick(int code, View view);
    }

    public CommonDialog(Context context, String title, String message, String leftText, OnButtonClickListener leftListener,
                        String rightText, OnButtonClickListener rightListener) {
        super(context);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        TextView titleView = (TextView) findViewById(R.id.dialog_title_tv);
        titleView.setText(title);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_message_tv)).setText(message);
        setButton(R.id.dialog_left_btn, leftText, 0, leftListener);
        setButton(R.id.dialog_right_btn, rightText, 1, rightListener);
    }

    private void setButton(int id, String text, final int code, final OnButtonClickListener listener) {
        TextView button = (TextView) findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so a listener can open another
                // dialog without this one staying on top.
                dismiss();
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(code, v);
                }
            }
        });
    }
}
