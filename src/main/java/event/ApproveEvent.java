package event;

/**
 * Posted on EventBus when a post's like changes, so every list showing the post agrees.
 */
public class ApproveEvent {
    private final String id;
    private final boolean liked;

    /** wasLiked: whether the post was liked before this toggle. */
    public ApproveEvent(String id, boolean wasLiked) {
        this.id = id;
        // Holds the state after the toggle: a post that was liked is now not liked.
        this.liked = !wasLiked;
    }

    /** approve: whether the post is liked now. */
    public ApproveEvent(boolean approve, String id) {
        this.id = id;
        this.liked = approve;
    }

    public String getId() {
        return id;
    }

    /** Whether the post is liked now. */
    public boolean getStatus() {
        return liked;
    }

    /**
     * isCancel, getStatus and getType all read the same flag.
     */
    public boolean isCancel() {
        return !liked;
    }

    /** 1 liked now, 0 not. */
    public int getType() {
        return liked ? 1 : 0;
    }
}
