package popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.image.ImageLoader;

/**
 * The follow prompt a live room shows after a while: the anchor's (or region's) photo and name
 * and a "关注" button that hands the id to the listener. updateFollow marks the id followed.
 */
public class ShareDialog extends PopupWindow {
    public final String id;
    public final TextView followButton;
    public boolean followed;

    public ShareDialog(Activity activity, String name, String photo, String id, ShareListener listener,
                       int width, int height) {
        // These are the popup's own size; the content below is centred inside it.
        super(width, height);
        this.id = id;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        ImageView photoView = new ImageView(activity);
        // This is 56dp in pixels, truncated toward zero. At density 2.0 the photo is 112 by 112
        // px.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        root.addView(photoView, new LinearLayout.LayoutParams(size, size));
        ImageLoader.load(activity, photo, photoView);
        TextView nameView = new TextView(activity);
        nameView.setText(name);
        nameView.setGravity(Gravity.CENTER);
        root.addView(nameView);
        followButton = new TextView(activity);
        followButton.setText("关注");
        followButton.setGravity(Gravity.CENTER);
        followButton.setOnClickListener(v -> {
            // Once followed, taps do nothing. A null listener makes the button inert from the
            // start.
            if (!followed && listener != null) {
                listener.onShare(id);
            }
        });
        root.addView(followButton);
        setContentView(root);
        setOutsideTouchable(true);
    }

    /** The id was followed: the button shows so and does nothing more. */
    public void updateFollow(String followedId) {
        // A null id never matches, so such a dialog never shows as followed. An update for another
        // id leaves this dialog as it is.
        if (id != null && id.equals(followedId)) {
            followed = true;
            followButton.setText("已关注");
        }
    }

    /**
     * Receives the id of the anchor or region to follow.
     */
    public interface ShareListener {
        void onShare(String id);
    }
}
