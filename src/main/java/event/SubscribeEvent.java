package event;

/** A media account's subscription changed (MediaPageActivity); lists showing it toggle it. */
public class SubscribeEvent {
    private final String mediaId;

    public SubscribeEvent(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
