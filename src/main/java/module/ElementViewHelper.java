package module;

import android.app.Activity;
import android.view.View;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.view.TopBlankView;

/**
 * The views above and below an element: with topView (bottomView) 1, a blank space of
 * topSpaceHeight (bottomSpaceHeight) dp; otherwise none. (Reading 1 as "blank space" is a guess
 * from TopBlankView and the element's fields.)
 */
public abstract class ElementViewHelper {

    public static View createTopView(Element element, Activity activity) {
        // Any value other than 1 gives null, so callers must check before adding the view.
        return element.getTopView() == 1 ? new TopBlankView(element.getTopSpaceHeight(), activity) : null;
    }

    public static View createBottomView(Element element, Activity activity) {
        // The bottom gap also uses TopBlankView, sized by the bottom height.
        return element.getBottomView() == 1 ? new TopBlankView(element.getBottomSpaceHeight(), activity) : null;
    }
}
