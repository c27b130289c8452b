package screen;

/** An element view whose size follows the width the page gives it (the card banner). */
public interface WidthAdjustable {

    /**
     * Called with the width the page allots; the view sizes itself to it.
     */
    void adjustWidth(int width);
}
