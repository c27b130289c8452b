package app.helper;

import callback.CircleCountListener;
import callback.CountCallback;

/**
 * The listener a fragment created by name through app.fragment.FragmentRouter or FragmentHub
 * reports its total count to: the circle review fragments call onCountLoaded, the anchor's replay
 * records onCount.
 */
public interface FragmentHelper extends CircleCountListener, CountCallback {
}
