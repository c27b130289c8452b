package g2;

/**
 * What a one-shot load of a T reports: the data on success, or the server's code and message;
 * {@link #finish()} follows either, and also a call that failed on the way (which only shows a
 * toast).
 */
public interface LoadCallback<T> {

    void onLoaded(T data);

    void error(int code, String msg);

    /**
     * Follows every outcome, so it is the one place to end a loading state.
     */
    void finish();
}
