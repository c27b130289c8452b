package feature;

/**
 * Switches for optional features of the live-push screen. Beauty is on: its buttons show, and the
 * beauty SDK decides whether an engine can start.
 */
public class FeatureSwitch {

    private static final FeatureSwitch instance = new FeatureSwitch();

    /**
     * A public, mutable field on a shared instance: a change is seen by every reader.
     */
    public boolean beautyEnabled = true;

    public static FeatureSwitch getInstance() {
        return instance;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }
}
