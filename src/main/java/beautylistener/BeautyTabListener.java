/*
 * Receives the beauty panel's events: a tab clicked or left, or an option changed.
 */
package beautylistener;

import beautymodel.BeautyOption;
import beautymodel.BeautyTab;

public interface BeautyTabListener {

    void onTabClicked(BeautyTab tab);

    void onTabUnselected(BeautyTab tab);

    void onOptionChanged(BeautyTab tab, BeautyOption option);
}
