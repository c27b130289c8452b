package element;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.view.ElementCommonTitle;

import display.DisplayUtils;

/**
 * The parts an element page puts above and below each element's view, from the element's
 * settings (sizes in dp): above, a space of topSpaceHeight and, when topView is 1, the element's
 * title with topLineSpaceTop / topLineSpaceBottom around it; below, when bottomView is 1, a line
 * with bottomLineSpaceTop / bottomLineSpaceBottom around it, then a space of bottomSpaceHeight.
 * Null when an element asks for nothing.
 */
public class ElementViewBuilder {

    public static View buildHeader(Element element, Activity activity) {
        // An empty title with topView 1 counts as no title.
        boolean title = element.getTopView() == 1 && !TextUtils.isEmpty(element.getTitle());
        // Null when there is neither a title nor a positive space, so callers must handle null.
        if (!title && element.getTopSpaceHeight() <= 0) {
            return null;
        }
        // The top space is the column's top padding, so the title sits below it.
        LinearLayout header = column(activity, element.getTopSpaceHeight(), 0);
        if (title) {
            ElementCommonTitle titleView = new ElementCommonTitle(activity);
            titleView.setTitle(element.getTitle());
            titleView.showMore(false);
            titleView.setPadding(0, DisplayUtils.dp2px(activity, element.getTopLineSpaceTop()),
                    0, DisplayUtils.dp2px(activity, element.getTopLineSpaceBottom()));
            header.addView(titleView);
        }
        return header;
    }

    public static View buildFooter(Element element, Activity activity) {
        boolean line = element.getBottomView() == 1;
        // With bottomView 1 the line is drawn whatever bottomSpaceHeight is.
        if (!line && element.getBottomSpaceHeight() <= 0) {
            return null;
        }
        LinearLayout footer = column(activity, 0, element.getBottomSpaceHeight());
        if (line) {
            View divider = new View(activity);
            divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Height is 1 pixel, not 1dp, so the line stays one pixel thick at any density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.topMargin = DisplayUtils.dp2px(activity, element.getBottomLineSpaceTop());
            params.bottomMargin = DisplayUtils.dp2px(activity, element.getBottomLineSpaceBottom());
            footer.addView(divider, params);
        }
        return footer;
    }

    private static LinearLayout column(Activity activity, int spaceTop, int spaceBottom) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Spaces are in dp, converted here: 10dp at density 3 is 30px of padding.
        column.setPadding(0, DisplayUtils.dp2px(activity, spaceTop), 0, DisplayUtils.dp2px(activity, spaceBottom));
        return column;
    }
}
