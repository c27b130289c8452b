package registry;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selveno.bdbase.entity.Element;

/**
 * Holds the live module's element-view factory (set by live.ui.ConfigManager.init) and hands view
 * creation on to it. Every create method returns null until a factory is set.
 */
public class ElementViewRegistry {

    public static ElementViewRegistry instance;

    public ElementViewFactory factory;

    /**
     * Created on first use; every caller then shares this instance and its factory.
     */
    public static ElementViewRegistry getInstance() {
        if (instance == null) {
            instance = new ElementViewRegistry();
        }
        return instance;
    }

    /**
     * Replaces any earlier factory; null makes every create method return null again.
     */
    public void setFactory(ElementViewFactory factory) {
        this.factory = factory;
    }

    public View createHotCommendView(Element element, Activity activity) {
        // Null comes both when no factory is set and when the factory declines the element;
        // callers cannot tell which.
        return factory == null ? null : factory.createHotCommendView(element, activity);
    }

    public View createCircleLiveView(Element element, Context context) {
        // Takes a Context, not an Activity, unlike the other three.
        return factory == null ? null : factory.createCircleLiveView(element, context);
    }

    public View createLivePreviewView(Element element, Activity activity) {
        return factory == null ? null : factory.createLivePreviewView(element, activity);
    }

    public View createHotLiveView(Element element, Activity activity) {
        return factory == null ? null : factory.createHotLiveView(element, activity);
    }

    /**
     * Builds the view of one live element; null means the element is not shown.
     */
    public interface ElementViewFactory {

        View createHotCommendView(Element element, Activity activity);

        View createCircleLiveView(Element element, Context context);

        View createLivePreviewView(Element element, Activity activity);

        View createHotLiveView(Element element, Activity activity);
    }
}
