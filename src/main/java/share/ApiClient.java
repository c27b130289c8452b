package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Shares a page to WeChat (scene 0 a chat, 1 Moments) through Android's share sheet: WeChat
 * itself when it is installed, else the apps the user picks. thumb is the card's icon.
 */
public class ApiClient {
    public static final String WECHAT = "com.tencent.mm";
    public final Context context;
    public final Bitmap thumb;

    public ApiClient(Context context, Bitmap thumb) {
        this.context = context;
        this.thumb = thumb;
    }

    public void share(Activity activity, int scene, String title, String url, String description, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        // A copy of the same share aimed at WeChat only; the plain intent stays for the chooser.
        Intent wechat = new Intent(send).setPackage(WECHAT);
        // resolveActivity is null when WeChat is not installed; then the user picks an app, and
        // scene only changes the chooser's title.
        activity.startActivity(wechat.resolveActivity(activity.getPackageManager()) != null
                ? wechat : Intent.createChooser(send, scene == 1 ? "分享到朋友圈" : "分享给朋友"));
    }

    public void shareToWechat(Activity activity, int scene, String title, String url, String description, String imageUrl) {
        share(activity, scene, title, url, description, imageUrl);
    }
}
