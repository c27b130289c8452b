/*
 * Builds a vertical LinearLayout with one UserPageLineMenuView3 row per LineMenu, in list order;
 * each row's tap routes that menu's link through LinkRouter with the activity, and getView returns
 * the layout.
 */
package widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdelements.entity.LineMenu;

import java.util.List;

import router.LinkRouter;

/**
 * A block of menu rows, one per LineMenu (icon, title); a tap opens the menu's link.
 */
public class LineMenuView {
    private final LinearLayout view;

    public LineMenuView(Activity activity, List<LineMenu> menus) {
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        // An empty list gives an empty layout with no rows.
        for (LineMenu menu : menus) {
            UserPageLineMenuView3 row = new UserPageLineMenuView3(activity);
            row.setName(menu.getTitle());
            row.setIcon(menu.getIcon());
            row.setClick(v -> LinkRouter.route(menu.getLink(), activity));
            view.addView(row);
        }
    }

    public View getView() {
        return view;
    }
}
