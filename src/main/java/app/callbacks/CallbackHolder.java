/*
 * Holds one process-wide instance, created lazily on the first getInstance call, that stores a
 * single callback which each setCallback call replaces.
 */
package app.callbacks;

public class CallbackHolder {

    private static CallbackHolder instance = null;

    private Callback callback;

    public Listener getListener() {
        return null;
    }

    public static CallbackHolder getInstance() {
        if (instance == null) {
            instance = new CallbackHolder();
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
