/*
 * Declares callbacks for progress, an error with a code and message, and completion.
 */
package app.progress;

public interface TransferListener {

    void onProgress(int progress);

    void onError(int code, String errMsg);

    void onComplete();
}
