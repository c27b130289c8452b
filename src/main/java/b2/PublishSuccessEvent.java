package b2;

/**
 * Posted on EventBus when the user has published a post into a circle (id), so that circle's
 * lists load again.
 */
public class PublishSuccessEvent {
    /**
     * Final, so every subscriber reads the id it was posted with.
     */
    private final String id;

    public PublishSuccessEvent(String id) {
        this.id = id;
    }

    /** The circle the post went into. */
    public String getId() {
        return id;
    }
}
