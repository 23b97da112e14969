/*
 * Modal ad dialog built from a ViewPagerBanner. It shows the title, loads the image through the
 * shared Volley queue and opens the link in a viewing app when the image is tapped. The close icon
 * only dismisses the dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.prisavan.R;
import com.prisavan.bean.ViewPagerBanner;

import utils.HttpUtils;

/**
 * 首页弹框广告：点击图片打开链接
 */
public class AdBannerDialog extends Dialog {

    public AdBannerDialog(final Activity activity, final ViewPagerBanner banner) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad_banner);
        final ImageView imageView = (ImageView) findViewById(R.id.ad_img_iv);
        ((TextView) findViewById(R.id.ad_title_tv)).setText(banner.getTitle());
        // With no image URL, no request is made and the image view keeps its layout default.
        if (!TextUtils.isEmpty(banner.getImg())) {
            // Max width and height of 0 tell ImageRequest not to scale the bitmap. The null error
            // listener means a failed load leaves the image empty.
            HttpUtils.getQueue().add(new ImageRequest(banner.getImg(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    // Volley delivers responses on the main thread, so the view can be updated
                    // directly.
                    imageView.setImageBitmap(bitmap);
                }
            }, 0, 0, Bitmap.Config.ARGB_8888, null));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With an empty link, a tap only closes the dialog.
                if (!TextUtils.isEmpty(banner.getLink())) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink())));
                }
            }
        });
        findViewById(R.id.ad_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
