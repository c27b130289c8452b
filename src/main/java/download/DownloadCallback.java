package download;

/**
 * Told how a download goes; the calls come from the download's own thread.
 */
public interface DownloadCallback {
    /** result: the downloaded File. */
    void onComplete(Object result);

    /** progress: the percentage downloaded so far. */
    void onProgress(long progress);

    /** status: 1 while downloading, 2 when done; progress and total in bytes (total -1 unknown). */
    void onStatus(int status, long progress, long total);

    /**
     * errorMsg is text for display; the cause itself is not passed on.
     */
    void onError(String errorMsg);
}
