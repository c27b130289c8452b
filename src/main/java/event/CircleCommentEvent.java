package event;

/**
 * The comment sheet's comment event; CommentEvent's subscribers receive it.
 */
public class CircleCommentEvent extends CommentEvent {

    /**
     * EventBus delivers subclasses to superclass subscribers by default, so CommentEvent handlers
     * get this too.
     */
    public CircleCommentEvent(String id) {
        super(id);
    }
}
