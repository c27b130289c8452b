package app.element;

import android.app.Activity;
import android.view.View;

import com.selveno.bdbase.entity.Element;

/**
 * Holds the circle module's element-view factory (set by app.config.CircleModule.init) and hands
 * view creation on to it. Every create method returns null until a factory is set.
 */
public class ElementManager {

    public static ElementManager instance;

    public ViewFactory viewFactory;

    /**
     * Created on first call and then reused, so a factory set once serves every caller in the
     * process.
     */
    public static ElementManager getInstance() {
        if (instance == null) {
            instance = new ElementManager();
        }
        return instance;
    }

    /**
     * Passing null makes every create method return null again.
     */
    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * Callers must handle null here: it comes from an unset factory and also from a factory that
     * does not show the element.
     */
    public View createActiveMessageView(Element element, Activity activity) {
        return viewFactory == null ? null : viewFactory.createActiveMessageView(element, activity);
    }

    public View createNearbyCommendView(Element element, Activity activity) {
        return viewFactory == null ? null : viewFactory.createNearbyCommendView(element, activity);
    }

    public View createDoubleRefreshView(Element element, Activity activity) {
        return viewFactory == null ? null : viewFactory.createDoubleRefreshView(element, activity);
    }

    public View createVideoScrollView(Element element, Activity activity) {
        return viewFactory == null ? null : viewFactory.createVideoScrollView(element, activity);
    }

    /**
     * Builds the view of one circle element; null means the element is not shown.
     */
    public interface ViewFactory {

        View createActiveMessageView(Element element, Activity activity);

        View createNearbyCommendView(Element element, Activity activity);

        View createDoubleRefreshView(Element element, Activity activity);

        View createVideoScrollView(Element element, Activity activity);
    }
}
