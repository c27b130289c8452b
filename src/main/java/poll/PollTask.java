package poll;

import androidx.fragment.app.Fragment;

/**
 * Receives the scroll state of a page: {@code true} while the user scrolls it, {@code false}
 * about once a second after it has stood still for a while. The page's host (for example the
 * main screen, which hides its bars while a page scrolls) supplies it through
 * {@code BaseFragment.setPollTask}.
 */
public interface PollTask {

    /**
     * fragment is the page the state belongs to, so one task can serve several pages.
     */
    void poll(boolean scrolling, Fragment fragment);
}
