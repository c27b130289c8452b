package playerlistener;

/**
 * Told the size of the picture once the decoder knows it. The circle's players implement
 * onVideoSizeChanged, the live room's onSizeChanged: the player calls onVideoSizeChanged, which
 * hands on to onSizeChanged unless it is overridden.
 */
public interface VideoSizeChangedListener {
    /**
     * A class that overrides both gets onSizeChanged only if its onVideoSizeChanged calls it.
     */
    default void onVideoSizeChanged(int width, int height) {
        onSizeChanged(width, height);
    }

    default void onSizeChanged(int width, int height) {
    }
}
