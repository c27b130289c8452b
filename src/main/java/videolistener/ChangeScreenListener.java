package videolistener;

/**
 * Told when a video view enters or leaves full screen.
 */
public interface ChangeScreenListener {
    /**
     * Called both on entering and on leaving; no argument says which.
     */
    void onScreenChanged();
}
