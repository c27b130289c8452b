package listener;

import com.selveno.bdregion.entity.PreLiveItem;

/**
 * Taps on a live list card: the anchor's region page, a replay, or a live room.
 */
public interface LiveAnchorListener {
    /** Opens the region (anchor) page of the given region id. */
    void openMainPage(String id);

    /** Opens the given replay. */
    void openReplay(PreLiveItem item);

    /** Opens the live room of the given id. */
    void openLive(String liveId);
}
