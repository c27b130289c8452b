package live;

/**
 * Posted on EventBus when a live session has ended, so live lists refresh.
 */
public class LiveFinishEvent {
}
