package m1;

import com.selveno.bdbase.fragment.BaseFragment;

/**
 * Holds the creator of the circle list pages (set by whoever brings the circle module in, e.g.
 * {@code FragmentFactory.getInstance().setCreator(CircleListFragment::newInstance)}). The circle
 * main page builds one tab page through it; while no creator is set the page shows blank tabs.
 */
public class FragmentFactory {

    public static FragmentFactory instance;

    public FragmentCreator creator;

    /**
     * Built on first use without locking. Call it from one thread, such as the main thread.
     */
    public static FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    public void setCreator(FragmentCreator creator) {
        // A later call replaces the creator. Passing null clears it, as before any creator was
        // set.
        this.creator = creator;
    }

    /** The creator, or null while none is set. */
    public FragmentCreator getCreator() {
        return creator;
    }

    /** Builds a circle list page. */
    public interface FragmentCreator {

        /**
         * type: the list (0 the circles named in id, 1 hot, 2 newest, 3-6 one circle's posts);
         * id: the circle id(s); cover: a cover image URL or null; showCover: whether the page
         * shows a cover above the list.
         */
        BaseFragment create(int type, String id, String cover, boolean showCover);
    }
}
