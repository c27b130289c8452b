package callback;

/**
 * Told the total count of the circle posts a list loaded (the review tab's "pending" count).
 */
public interface CircleCountListener {

    /**
     * Reached through FragmentHelper, which the circle review fragments report to.
     */
    void onCountLoaded(int count);
}
