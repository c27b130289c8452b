package callback;

/**
 * What a one-shot load reports: the data on success (the caller casts it to the entity it asked
 * for), or the server's code and message on failure; {@link #finish()} follows either, and also a
 * call that failed on the way (which only shows a toast).
 */
public interface LoadCallback {

    /**
     * data is untyped; casting it to the wrong entity throws ClassCastException in the caller.
     */
    void onSuccess(Object data);

    void error(int code, String message);

    void finish();
}
