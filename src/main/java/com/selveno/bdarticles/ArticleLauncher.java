/*
 * Starts the article page from any context, Activity or not.
 */
package com.selveno.bdarticles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selveno.bdarticles.activity.ArticleActivity;
import com.selveno.bdarticles.entity.Article;

/** Opens an article's page (ArticleActivity, extra "article"). */
public class ArticleLauncher {

    public static void open(Article article, Context context) {
        Intent intent = new Intent(context, ArticleActivity.class).putExtra("article", article);
        // Outside an Activity there is no task to join, so without NEW_TASK startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
