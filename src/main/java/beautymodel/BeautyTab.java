package beautymodel;

import com.selveno.bdviews.entity.OptionItem;

/** One tab of the beauty panel (beauty, filter, make-up, stickers), shown as an icon and a title. */
public class BeautyTab extends OptionItem {

    /**
     * Adds nothing to OptionItem; icon and title go to it unchanged.
     */
    public BeautyTab(int icon, String title) {
        super(icon, title);
    }
}
