package event;

/**
 * A subscription changed: a media account's (MediaPageActivity) or a channel's (ContentChannelView,
 * whose channel id is the account's id on the all-media page); lists showing it toggle it.
 */
public class SubscribeEvent {
    private final String mediaId;
    private final boolean subscribed;

    public SubscribeEvent(String mediaId, boolean subscribed) {
        this.mediaId = mediaId;
        this.subscribed = subscribed;
    }

    public SubscribeEvent(int channelId, boolean subscribed) {
        // A channel id is kept as a decimal string, so both constructors compare through mediaId.
        this.mediaId = String.valueOf(channelId);
        this.subscribed = subscribed;
    }

    public String getMediaId() {
        return mediaId;
    }

    /** -1 for an account whose id is not a number (no channel has it). */
    public int getChannelId() {
        // Only 1 to 9 digits are parsed, so the value always fits an int. "123" gives 123. "abc",
        // a 10-digit id and a negative channel id all give -1.
        return mediaId != null && mediaId.matches("\\d{1,9}") ? Integer.parseInt(mediaId) : -1;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
