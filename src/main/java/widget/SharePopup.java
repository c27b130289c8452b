package widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldavia.app.R;

/**
 * The "likes received" card of the "My" page: the user's name and how many likes their posts
 * got, with a button that closes it.
 */
public class SharePopup extends PopupWindow {

    public SharePopup(Activity activity, int width, int height, Integer likeCount, String name) {
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it shows.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_like_count, null), width, height, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.like_pop_name)).setText(name);
        ((TextView) view.findViewById(R.id.like_pop_count)).setText("共获得 " + (likeCount == null ? 0 : likeCount) + " 个赞");
        view.findViewById(R.id.like_pop_ok).setOnClickListener(v -> dismiss());
        // Sets a transparent background; on older Android versions a touch outside dismisses a
        // popup only if it has one.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
