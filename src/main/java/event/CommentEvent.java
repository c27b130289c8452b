package event;

/**
 * Posted on EventBus when the user comments on a post (id).
 */
public class CommentEvent {
    private final String id;

    public CommentEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same id as getId; the post id serves as the circle id.
     */
    public String getCircleId() {
        return id;
    }
}
