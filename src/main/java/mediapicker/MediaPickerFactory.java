/*
 * One eagerly created factory holds one MediaPicker, so every getPicker call returns the same
 * picker instance.
 */
package mediapicker;

/**
 * Hands out the app's media picker.
 */
public class MediaPickerFactory {
    private static final MediaPickerFactory instance = new MediaPickerFactory();
    private final MediaPicker picker = new MediaPicker();

    public static MediaPickerFactory getInstance() {
        return instance;
    }

    public MediaPicker getPicker() {
        return picker;
    }
}
