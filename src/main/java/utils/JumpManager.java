/*
 * Singleton that records a jump request in App's static fields.
 */
package utils;

import android.content.Context;

import com.prisavan.App;
import com.prisavan.bean.JumpParam;

/**
 * 页面跳转：记下跳转的底部栏，由MainActivity.onResume执行
 */
public class JumpManager {

    private static final JumpManager INSTANCE = new JumpManager();

    public static JumpManager getInstance() {
        return INSTANCE;
    }

    public void jump(Context context, JumpParam param) {
        // param must be non-null. App.exit clears both fields again.
        App.jumpTab = param.getTab();
        App.jumpCategory = param;
    }
}
