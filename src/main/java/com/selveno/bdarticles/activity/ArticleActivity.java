/*
 * Fills the page from the Parcelable in the intent, then starts three loads that fill their parts
 * on their own: similar articles through CommendView, comments through CommendListView and readers
 * through a NewsApi request. The article must be read first, since each load takes its id.
 */
package com.selveno.bdarticles.activity;

import android.text.Html;
import android.widget.TextView;

import com.selveno.bdarticles.ArticleLauncher;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.ArticleRead;
import com.selveno.bdarticles.view.CommendListView;
import com.selveno.bdarticles.view.CommendView;
import com.selveno.bdarticles.view.ReadListView;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdconnector.entity.Result;

import api.NewsApi;
import network.ApiClient;
import request.BaseRequest;

/**
 * An article (extra "article"): its title, source and text, who read it, up to four similar
 * articles (a tap opens one) and its comments, ten at a time.
 */
public class ArticleActivity extends BaseActivity {

    public TextView title;
    public TextView source;
    public TextView content;
    public ReadListView readList;
    public CommendView commendView;
    public CommendListView commentList;
    public Article article;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_article);
        title = findViewById(R.id.article_title);
        source = findViewById(R.id.article_source);
        content = findViewById(R.id.article_content);
        readList = findViewById(R.id.read_list_view);
        commendView = findViewById(R.id.commend_view);
        commentList = findViewById(R.id.comment_list_view);
    }

    @Override
    public void initView() {
        article = getIntent().getParcelableExtra("article");
        findViewById(R.id.article_back).setOnClickListener(v -> finish());
        title.setText(article.getTitle());
        source.setText(article.getSource());
        // Null content shows as empty text rather than going to Html.fromHtml.
        content.setText(article.getContent() == null ? "" : Html.fromHtml(article.getContent()));
        // A tapped similar article opens a new article page on top of this one through the same
        // launcher.
        commendView.setListener(similar -> ArticleLauncher.open(similar, this));
        commendView.setParams(article.getId(), article.getDivcol());
        commentList.columnId = String.valueOf(article.getChannelId());
        commentList.subject = article.getId();
        // The list's refresh handler is run directly, after columnId and subject are set, so the
        // comment load starts without a pull gesture.
        commentList.onRefresh(commentList.refreshLayout);
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                // getCode is a boxed Integer, so it is null-checked before the compare to avoid an
                // unboxing NullPointerException; on any other code the reader list stays as laid
                // out.
                if (result.getCode() != null && result.getCode() == 200) {
                    readList.setReadList(((ArticleRead) result.getData()).getRead());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(NewsApi.class).getReaders(article.getId()));
    }
}
