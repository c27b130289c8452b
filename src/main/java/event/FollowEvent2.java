package event;

/**
 * Posted on EventBus when the user follows a region or a user (id) or stops following it.
 */
public class FollowEvent2 {
    private final String id;
    private final boolean followed;

    public FollowEvent2(String id, boolean followed) {
        this.id = id;
        this.followed = followed;
    }

    /**
     * getRegionId and getUserId return the same id. The subscriber knows which kind it follows.
     */
    public String getRegionId() {
        return id;
    }

    public String getUserId() {
        return id;
    }

    public boolean isFollowed() {
        return followed;
    }
}
