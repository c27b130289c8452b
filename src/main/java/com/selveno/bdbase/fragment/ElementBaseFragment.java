package com.selveno.bdbase.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selveno.bdbase.entity.Element;

/**
 * A page made of server elements. The host that knows the element views supplies the
 * {@link ElementFactory} through {@link #setElementFactory(ElementFactory)}.
 * The page reads the argument "pageid" (its element page) and "config" (its settings as JSON
 * text); the keys are a guess, as nothing in the tree creates these pages with arguments yet.
 */
public abstract class ElementBaseFragment extends BaseFragment {

    /** Builds the view of one element. */
    public interface ElementFactory {

        /** The element's view, or null when this element has none. */
        View createView(Element element, Activity activity, ViewGroup parent);

        MediaHelper getMediaHelper();
    }

    /** Plays and stops the media of the element views on a page. */
    public interface MediaHelper {

        /** The page scrolled: media that left the screen stops. */
        void onScroll();

        void resume();

        void pause();
    }

    /** The page's settings as JSON text, or null. */
    public String config;
    /** Log tag. */
    public String tag = getClass().getSimpleName();
    /** The element page to load. */
    public int pageId;
    /** Null until the host sets it. */
    public ElementFactory elementFactory;

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key gives null here, clearing any config set before.
            config = bundle.getString("config");
            // A missing key keeps the current pageId, so a value set before the view was created
            // survives.
            pageId = bundle.getInt("pageid", pageId);
        }
    }

    public ElementFactory getElementFactory() {
        return elementFactory;
    }

    public void setElementFactory(ElementFactory elementFactory) {
        // Must be set before element views are built; the page has no factory of its own.
        this.elementFactory = elementFactory;
    }
}
