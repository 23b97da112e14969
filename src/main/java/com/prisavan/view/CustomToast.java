/*
 * Thin wrapper over Toast.makeText that the app uses for all its toasts.
 */
package com.prisavan.view;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
