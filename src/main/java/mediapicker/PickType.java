package mediapicker;

/**
 * What the picker gets: RECORD a new video with the camera.
 */
public enum PickType {
    /**
     * Records through the device's camera app via RecordActivity.
     */
    RECORD
}
