package playerlistener;

/**
 * Told the size of the picture once the decoder knows it.
 */
public interface VideoSizeChangedListener {
    void onSizeChanged(int width, int height);
}
