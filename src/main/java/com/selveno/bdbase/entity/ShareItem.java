package com.selveno.bdbase.entity;

/**
 * One entry of the share panel. {@code type} is what a click reports. An entry with a selected
 * icon (not -1) and a selected title toggles between its two looks on each click.
 */
public class ShareItem {

    private final int icon;
    /** -1 when the entry has no selected look. */
    private final int iconSelected;
    private final String title;
    private final String titleSelected;
    private final int type;
    /**
     * Starts false, so an entry first shows its plain look.
     */
    private boolean selected;

    public ShareItem(int icon, String title, int type) {
        // No selected look: iconSelected is -1 and titleSelected null, so the entry never toggles.
        this(icon, -1, title, null, type);
    }

    public ShareItem(int icon, int iconSelected, String title, String titleSelected, int type) {
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.title = title;
        this.titleSelected = titleSelected;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSelected() {
        return titleSelected;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
