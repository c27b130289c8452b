package com.selveno.bdarticles;

import android.graphics.Bitmap;

/**
 * Settings of the article pages that the app may change. Whether article lists may ask for
 * pictures (ElemArtParam.setNeedpic); the first commit calls it in minified form, i().t(), so the
 * name showPictures is a reading, not known. The first day the date picker offers ("yyyy-MM-dd"),
 * and the picture of an empty comment list (none: the layout's own shows).
 */
public class ArticleSdkConfig {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * set of values.
     */
    private static final ArticleSdkConfig INSTANCE = new ArticleSdkConfig();

    private boolean showPictures = true;
    /**
     * Must stay in yyyy-MM-dd form; it is held as text and never parsed here.
     */
    private String startDate = "2020-01-01";
    private Bitmap noCommentImage;

    public static ArticleSdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowPictures() {
        return showPictures;
    }

    public String getStartDate() {
        return startDate;
    }

    public Bitmap getNoCommentImage() {
        return noCommentImage;
    }
}
