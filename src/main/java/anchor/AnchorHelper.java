package anchor;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.selveno.bdregion.entity.Anchor;

/**
 * Keeps the signed-in user's anchor record, as JSON in the SharedPreferences file "anchor".
 */
public abstract class AnchorHelper {

    public static void save(Activity activity, Anchor anchor) {
        // The file and the key are both named "anchor". apply writes in the background, and
        // AccountManager.logout clears the same file.
        activity.getApplicationContext().getSharedPreferences("anchor", Context.MODE_PRIVATE).edit()
                .putString("anchor", new Gson().toJson(anchor)).apply();
    }
}
