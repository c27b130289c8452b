package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set-up of a list that sits inside a scrolling page.
 */
public abstract class RecyclerViewUtils {

    /**
     * The list scrolls on its own, not with the page, and keeps cacheWidth pixels' worth of items
     * (at least two) built off screen. (The meaning of the second argument is a guess: its callers
     * pass 100dp.)
     */
    public static void setup(RecyclerView recyclerView, int cacheWidth) {
        recyclerView.setNestedScrollingEnabled(false);
        // Items are taken as a quarter of the screen wide. On a 1080 px screen, cacheWidth 1000
        // gives 1000/270 = 3. The inner max prevents division by zero.
        recyclerView.setItemViewCacheSize(Math.max(2, cacheWidth / Math.max(1, recyclerView.getResources().getDisplayMetrics().widthPixels / 4)));
    }
}
