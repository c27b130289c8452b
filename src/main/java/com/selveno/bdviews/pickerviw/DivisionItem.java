package com.selveno.bdviews.pickerviw;

import java.util.List;

/**
 * One entry of an administrative division tree (province / city / district) as
 * DivisionPickerView shows it. The region entities implement it.
 */
public interface DivisionItem {

    /**
     * DivisionPickerView itself never reads the id.
     */
    String getId();

    /** Name shown in the picker. */
    String getText();

    /** Entries one level down, or null / empty at the lowest level. */
    List<? extends DivisionItem> getChildren();
}
