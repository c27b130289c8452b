package event;

/**
 * Posted on EventBus when the user deletes a post (id).
 */
public class DeleteEvent {
    private final String id;

    /**
     * The deleted post's id, kept as given, null included.
     */
    public DeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
