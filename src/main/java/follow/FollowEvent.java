package follow;

/**
 * Posted on EventBus when the user follows or stops following someone (userId), at time (ms).
 */
public class FollowEvent {
    private final String userId;
    private final long time;

    public FollowEvent(String userId, long time) {
        this.userId = userId;
        // Follow and unfollow look alike here. The event carries only the user and the time.
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public long getTime() {
        return time;
    }
}
