package com.selveno.bdarticles;

/**
 * Settings of the article pages that the app may change. Whether article lists may ask for
 * pictures (ElemArtParam.setNeedpic); the first commit calls it in minified form, i().t(), so the
 * name showPictures is a reading, not known.
 */
public class ArticleSdkConfig {
    private static final ArticleSdkConfig INSTANCE = new ArticleSdkConfig();

    private boolean showPictures = true;

    public static ArticleSdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowPictures() {
        return showPictures;
    }
}
