package widget;

/** An element view told the width of its items when the page width changes (the picture groups). */
public interface WidthAware {

    /**
     * Receives the width of one item, not the width of the page.
     */
    void onWidthChanged(int itemWidth);
}
