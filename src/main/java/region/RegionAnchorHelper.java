package region;

import android.content.Context;

import com.google.gson.Gson;
import com.selveno.bdregion.entity.Anchor;

/**
 * Reads back the signed-in user's anchor record that AnchorHelper keeps (SharedPreferences
 * "anchor"); an empty record when there is none.
 */
public abstract class RegionAnchorHelper {

    public static Anchor getAnchor(Context context) {
        String json = context.getApplicationContext().getSharedPreferences("anchor", Context.MODE_PRIVATE).getString("anchor", null);
        Anchor anchor = json == null ? null : new Gson().fromJson(json, Anchor.class);
        // Gson returns null for empty JSON. That case and a missing key both give a new empty
        // Anchor, so callers never get null.
        return anchor == null ? new Anchor() : anchor;
    }
}
