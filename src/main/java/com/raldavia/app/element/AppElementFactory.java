package com.raldavia.app.element;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.ElementBaseFragment;

import app.element.ElementManager;

/**
 * The app's element views for every element page: each element is built by the module that owns
 * its kind, chosen by the element's elementid. The ids are the app's own numbering (the server
 * stand-in uses the same); an element of another kind gets no view.
 */
public class AppElementFactory implements ElementBaseFragment.ElementFactory {
    public static final int ACTIVE_MESSAGES = 21;
    public static final int NEARBY_CIRCLES = 22;
    public static final int DOUBLE_REFRESH = 23;
    public static final int VIDEO_SCROLL = 24;

    @Override
    public View createView(Element element, Activity activity, ViewGroup parent) {
        ElementManager circle = ElementManager.getInstance();
        switch (element.getElementid()) {
            case ACTIVE_MESSAGES:
                return circle.createActiveMessageView(element, activity);
            case NEARBY_CIRCLES:
                return circle.createNearbyCommendView(element, activity);
            case DOUBLE_REFRESH:
                return circle.createDoubleRefreshView(element, activity);
            case VIDEO_SCROLL:
                return circle.createVideoScrollView(element, activity);
            default:
                return null;
        }
    }

    /** The circle's element views play no media of their own. */
    @Override
    public ElementBaseFragment.MediaHelper getMediaHelper() {
        return null;
    }
}
