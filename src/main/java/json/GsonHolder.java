package json;

import com.google.gson.Gson;

/**
 * The one Gson instance the app shares; Gson is thread-safe once built.
 */
public class GsonHolder {

    private static final GsonHolder INSTANCE = new GsonHolder();

    /**
     * Built once with default settings; callers share this instance across threads instead of
     * building their own.
     */
    private final Gson gson = new Gson();

    private GsonHolder() {
    }

    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
