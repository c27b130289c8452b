package notice;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selveno.bdviews.R;

/**
 * Notices about a region (a village and its official live room).
 */
public final class RegionHelper {

    private RegionHelper() {
    }

    /** Tells the user the region is followed now, in the app's toast body. */
    public static void notifyFollowed(Activity activity) {
        // Inflated with no parent, as a toast view has none. common_toast must hold a TextView
        // with id text.
        View body = activity.getLayoutInflater().inflate(R.layout.common_toast, null);
        ((TextView) body.findViewById(R.id.text)).setText("关注成功");
        // A toast with a custom view is not shown while the app is in the background on newer
        // Android.
        Toast toast = new Toast(activity);
        toast.setView(body);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
