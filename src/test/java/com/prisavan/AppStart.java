/*
 * Launches MainActivity, waits for the exam list, class tabbar and ad list answers, and prints the
 * bar and page texts plus any showing dialog and the last toast. It then draws the decor view into
 * a bitmap and writes it as a PNG.
 */
package com.prisavan;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prisavan.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The README's start, not part of the test run: launches the app against the backend stand-in,
 * prints what the screen shows and saves target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(null).get();
        await("/exam/findExamList");
        await("/exam/findClassTabbar");
        await("/userInfo/getAdList");
        System.out.println("底部栏: " + Launcher.texts(activity.findViewById(R.id.main_menu)));
        System.out.println("页面: " + Launcher.texts(activity.findViewById(R.id.main_content_fl)));
        // getLatestDialog is null when no dialog was ever created, and a created one may already
        // be dismissed, so both are checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("弹框: " + Launcher.texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size as laid out during launch.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: target/main-screen.png");
    }
}
