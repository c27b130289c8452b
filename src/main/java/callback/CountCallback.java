package callback;

/**
 * Told the total count of the records a list loaded (an anchor's replays).
 */
public interface CountCallback {

    /**
     * Reached through FragmentHelper, which the anchor's replay records report to.
     */
    void onCount(int count);
}
