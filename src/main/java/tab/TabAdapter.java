package tab;

import com.selveno.bdviews.verticaltab.widget.TabItem;

/**
 * What VerticalTabLayout shows on each tab: count, title, and optional badge, icon and background
 * (null / 0 for none).
 */
public interface TabAdapter {

    /**
     * The getters are called with positions from 0 to getCount() - 1.
     */
    int getCount();

    TabItem.TabBadge getBadge(int position);

    TabItem.TabTitle getTitle(int position);

    TabItem.TabIcon getIcon(int position);

    /** Background drawable resource of the tab, 0 for none. */
    int getBackground(int position);
}
