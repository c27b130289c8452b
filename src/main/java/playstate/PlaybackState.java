package playstate;

/**
 * Whether the app holds all playing back (a call, a full-screen player of its own); the players
 * that start by themselves ask it first.
 */
public class PlaybackState {
    private static final PlaybackState INSTANCE = new PlaybackState();

    /**
     * Starts false. Nothing here resets it, so whoever sets it true must set it back.
     */
    private boolean suspended;

    public static PlaybackState getInstance() {
        return INSTANCE;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
