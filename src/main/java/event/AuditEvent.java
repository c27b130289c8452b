package event;

/**
 * Posted on EventBus when a post (id) is given a review status (0 waiting, 1 passed, 2 refused).
 */
public class AuditEvent {
    private final String id;
    private final int status;

    public AuditEvent(String id, int status) {
        this.id = id;
        // Status is kept as given; values outside 0 to 2 are not rejected.
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
