package callback;

import java.util.List;

/** A list load's report: the rows, or the server's code and message; finish follows either. */
public interface DataCallback {
    void onSuccess(List data);

    void error(int code, String message);

    /**
     * Called after both onSuccess and error, so loading state ends here.
     */
    void finish();
}
