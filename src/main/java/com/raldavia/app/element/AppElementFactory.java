package com.raldavia.app.element;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdregionlive.views.elements.CircleLiveView;

import java.util.ArrayList;
import java.util.List;

import app.element.ElementManager;
import registry.ElementViewRegistry;

/**
 * The app's element views for every element page: each element is built by the module that owns
 * its kind, chosen by the element's elementid. The ids are the app's own numbering (the server
 * stand-in uses the same): 21-24 the circle's blocks, 31-34 the live module's (hot live rooms,
 * recommended replays, previews, the inline live card). An element of another kind gets no view.
 */
public class AppElementFactory implements ElementBaseFragment.ElementFactory {
    public static final int ACTIVE_MESSAGES = 21;
    public static final int NEARBY_CIRCLES = 22;
    public static final int DOUBLE_REFRESH = 23;
    public static final int VIDEO_SCROLL = 24;
    public static final int HOT_LIVE = 31;
    public static final int HOT_COMMEND = 32;
    public static final int LIVE_PREVIEW = 33;
    public static final int CIRCLE_LIVE = 34;

    /** The inline live cards this factory made; they are the page's only views that play. */
    public final List<CircleLiveView> players = new ArrayList<>();

    public final ElementBaseFragment.MediaHelper mediaHelper = new ElementBaseFragment.MediaHelper() {
        @Override
        public void onScroll() {
            // A card scrolled off the screen stops its stream.
            for (CircleLiveView view : players) {
                if (!view.getLocalVisibleRect(new Rect())) {
                    view.stopPlayback();
                }
            }
        }

        @Override
        public void resume() {
            // A card on the screen starts again (on Wi-Fi; otherwise it asks first).
            for (CircleLiveView view : players) {
                if (view.liveItem != null && view.getLocalVisibleRect(new Rect())) {
                    view.checkNetworkAndPlay(view.liveItem);
                }
            }
        }

        @Override
        public void pause() {
            for (CircleLiveView view : players) {
                view.stopPlayback();
            }
        }
    };

    @Override
    public View createView(Element element, Activity activity, ViewGroup parent) {
        ElementManager circle = ElementManager.getInstance();
        ElementViewRegistry live = ElementViewRegistry.getInstance();
        switch (element.getElementid()) {
            case ACTIVE_MESSAGES:
                return circle.createActiveMessageView(element, activity);
            case NEARBY_CIRCLES:
                return circle.createNearbyCommendView(element, activity);
            case DOUBLE_REFRESH:
                return circle.createDoubleRefreshView(element, activity);
            case VIDEO_SCROLL:
                return circle.createVideoScrollView(element, activity);
            case HOT_LIVE:
                return live.createHotLiveView(element, activity);
            case HOT_COMMEND:
                return live.createHotCommendView(element, activity);
            case LIVE_PREVIEW:
                return live.createLivePreviewView(element, activity);
            case CIRCLE_LIVE:
                View view = live.createCircleLiveView(element, activity);
                if (view instanceof CircleLiveView) {
                    players.add((CircleLiveView) view);
                }
                return view;
            default:
                return null;
        }
    }

    @Override
    public ElementBaseFragment.MediaHelper getMediaHelper() {
        return mediaHelper;
    }
}
