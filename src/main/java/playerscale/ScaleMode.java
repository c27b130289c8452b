package playerscale;

/**
 * How a VideoView fits the picture: DEFAULT shows all of it, SCALE_CENTER_CROP fills the view and
 * crops the overflow.
 */
public enum ScaleMode {
    /**
     * DEFAULT is what a new PlayerManager starts with.
     */
    DEFAULT, SCALE_CENTER_CROP
}
