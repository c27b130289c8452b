package config;

/**
 * Which field set the article and channel entities read when the server sends both an old and a
 * new name for the same value (summary/abstracts, channelid/channelId, covers/coverPath, ...):
 * true reads the new fields. The first commit does not show the value; true is a guess.
 */
public abstract class FeatureFlags {

    /**
     * Public and not final, so code can change it at run time.
     */
    public static boolean enabled = true;
}
