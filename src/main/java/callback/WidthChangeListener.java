package callback;

/**
 * An element view told the width its page gives it, when the page's width changes.
 */
public interface WidthChangeListener {
    /**
     * Called each time the page's width changes, with the width now given to this view.
     */
    void onWidthChanged(int width);
}
