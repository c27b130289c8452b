package com.selveno.bdelements;

import android.graphics.Bitmap;

/**
 * Settings of the element screens that the app may change: the back icon of the channel-tab
 * screens (null: the layout's own) and the seconds between two card-banner pages.
 */
public class ElementConfig {
    /**
     * One shared instance for the whole app.
     */
    private static final ElementConfig INSTANCE = new ElementConfig();

    /**
     * null keeps the layout's own icon.
     */
    private Bitmap backIcon;
    /**
     * In seconds, 3 unless changed.
     */
    private int bannerInterval = 3;

    public static ElementConfig getInstance() {
        return INSTANCE;
    }

    public Bitmap getBackIcon() {
        return backIcon;
    }

    public int getBannerInterval() {
        return bannerInterval;
    }
}
