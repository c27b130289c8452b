package com.raldavia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.selveno.bdarticles.ArticleLauncher;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdpdf.activity.PdfActivity;
import com.selveno.bdpdf.activity.SignActivity;

import account.AccountManager;
import app.route.CircleRouter;
import navigation.LiveRouter;
import router.LinkRouter;

/**
 * Opens the screen an app link of the form bdy://route/NAME?... names, for the screens that the
 * server's pages reach only by link (LinkRouter sends the app's own links here):
 * bdy://route/pdf?pdf=PdfData JSON, bdy://route/sign?id=..&amp;processId=..,
 * bdy://route/circleSave?type=0|1 (publish a post: 0 from the album, 1 recorded),
 * bdy://route/liveSubject?subjectId=.. (a live topic page), bdy://route/preLive?id=REGION (a
 * region's replays with their player), bdy://route/push (the anchor's live broadcast; a signed-out
 * user signs in first), bdy://route/fictionAnchor (the channel tabs of the virtual anchor),
 * bdy://route/themeCircle (the theme circle's main page; with ?type=3..6&amp;id=CIRCLE one circle's list),
 * bdy://route/fullPlayer?uri=.. (the video full screen, with its speeds),
 * bdy://route/circle?id=..&amp;divcol=.. (a circle post's page), bdy://route/article?article=Article
 * JSON (an article's page).
 */
public class LinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        String name = link == null ? null : link.getLastPathSegment();
        if ("pdf".equals(name)) {
            PdfActivity.start(this, link.getQueryParameter("pdf"));
        } else if ("sign".equals(name)) {
            SignActivity.start(this, link.getQueryParameter("id"), link.getQueryParameter("processId"));
        } else if ("circleSave".equals(name)) {
            String type = link.getQueryParameter("type");
            // Any type but "1", a missing one too, opens the album (0).
            CircleRouter.getInstance().openCircleSave(this, "1".equals(type) ? 1 : 0);
        } else if ("liveSubject".equals(name)) {
            startActivity(new Intent(this, com.selveno.bdregionlive.activity.LiveSubjectActivity.class)
                    .putExtra("subjectId", link.getQueryParameter("subjectId")));
        } else if ("preLive".equals(name)) {
            startActivity(new Intent(this, com.selveno.bdregionlive.activity.PreLiveActivity.class)
                    .putExtra("id", link.getQueryParameter("id")));
        } else if ("push".equals(name)) {
            // A signed-out user is sent to sign in; the broadcast does not open afterwards from
            // here.
            if (AccountManager.getInstance(this).isLogin()) {
                LiveRouter.getInstance().openPush(this);
            } else {
                LinkRouter.openLogin(this);
            }
        } else if ("themeCircle".equals(name)) {
            String type = link.getQueryParameter("type");
            // A missing type becomes -1, which ThemeCircleActivity takes as its main page.
            startActivity(new Intent(this, ThemeCircleActivity.class).putExtra("type", type == null ? -1 : Integer.parseInt(type))
                    .putExtra("id", link.getQueryParameter("id")));
        } else if ("fictionAnchor".equals(name)) {
            com.selveno.bdelements.activity.FictionAnchorActivity.launch(this);
        } else if ("fullPlayer".equals(name)) {
            startActivity(new Intent(this, com.selveno.bdplayer.activity.DialogFullPlayerActivity.class)
                    .putExtra("uri", Uri.parse(link.getQueryParameter("uri"))));
        } else if ("circle".equals(name)) {
            CircleRouter.getInstance().openAnchorCircleDetail(this, link.getQueryParameter("id"), link.getQueryParameter("divcol"));
        } else if ("article".equals(name)) {
            ArticleLauncher.open(new Gson().fromJson(link.getQueryParameter("article"), Article.class), this);
        }
        // This screen has no view of its own: it always closes once it has started the target, or
        // found none.
        finish();
    }
}
