/*
 * Turns each page element into a view by its elementid. createView sends ids 21-24 to
 * ElementManager and 31-34 to ElementViewRegistry, elementView builds ids 1 and 41-49 from the
 * element's JSON config, and newsView builds 50-57; any other id ends as null. The inline live
 * cards it makes are kept in players, so that mediaHelper, which the page reaches through
 * getMediaHelper, can stop and restart their streams as the page scrolls, pauses and resumes.
 */
package com.raldavia.app.element;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.raldavia.app.R;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdarticles.entity.ContentItem;
import com.selveno.bdarticles.entity.FloatDigital;
import com.selveno.bdarticles.entity.ScrollNotice;
import com.selveno.bdarticles.view.ChannelCommendView;
import com.selveno.bdarticles.view.ChannelPlayerView;
import com.selveno.bdarticles.view.DigitalFloatView;
import com.selveno.bdarticles.view.DigitalTopListView;
import com.selveno.bdarticles.view.NewsDateView;
import com.selveno.bdarticles.view.ScrolNoticeView;
import com.selveno.bdarticles.view.ScrollCommendView;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdelements.ElementConfig;
import com.selveno.bdelements.entity.IconItem;
import com.selveno.bdelements.entity.PicGroup;
import com.selveno.bdelements.entity.ScrollCardItem;
import com.selveno.bdelements.view.CardScrollView;
import com.selveno.bdelements.view.DigitalVideoView;
import com.selveno.bdelements.view.DoubleLineButtonView;
import com.selveno.bdelements.view.DoublePicButtonView;
import com.selveno.bdelements.view.cardbanner.BannerCardView;
import com.selveno.bdelements.view.control.FictionPlayControlPanel;
import com.selveno.bdelements.view.picgroup.PicGroup11;
import com.selveno.bdelements.view.picgroup.PicGroup12;
import com.selveno.bdelements.view.picgroup.PicGroup21;
import com.selveno.bdelements.view.picgroup.PicGroup22;
import com.selveno.bdelements.view.picgroup.PicGroupBase;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdregionlive.views.elements.CircleLiveView;

import java.util.ArrayList;
import java.util.List;

import app.element.ElementManager;
import json.GsonHolder;
import player.PlayerManager;
import registry.ElementViewRegistry;

/**
 * The app's element views for every element page: each element is built by the module that owns
 * its kind, chosen by the element's elementid. The ids are the app's own numbering (the server
 * stand-in uses the same): 21-24 the circle's blocks, 31-34 the live module's (hot live rooms,
 * recommended replays, previews, the inline live card), and the home pages' own views: 1 the card
 * banner (the element loader fills its banners), 41-49 the card scroller, the video with its list,
 * the double-line and double-picture buttons, the picture groups 1+1, 1+2, 2+1 and 2+2 and the
 * captioned video, each from the element's config (JSON); the news views 50-57: the scrolling
 * recommended articles, the notice ticker, the news by date, the top-5 links, the channel player,
 * the recommended channels, the short-play banner and the floating picture. An element of another
 * kind gets no view.
 */
public class AppElementFactory implements ElementBaseFragment.ElementFactory {
    /**
     * These values are matched against Element.getElementid() in switch statements, so each must
     * stay distinct: two equal case labels would not compile.
     */
    public static final int ACTIVE_MESSAGES = 21;
    public static final int NEARBY_CIRCLES = 22;
    public static final int DOUBLE_REFRESH = 23;
    public static final int VIDEO_SCROLL = 24;
    public static final int HOT_LIVE = 31;
    public static final int HOT_COMMEND = 32;
    public static final int LIVE_PREVIEW = 33;
    public static final int CIRCLE_LIVE = 34;
    /**
     * Id 1 is not a createView case; it falls through the default branch like 41-57 and is built
     * in elementView.
     */
    public static final int CARD_BANNER = 1;
    public static final int CARD_SCROLL = 41;
    public static final int DIGITAL_VIDEO = 42;
    public static final int DOUBLE_LINE_BUTTON = 43;
    public static final int DOUBLE_PIC_BUTTON = 44;
    public static final int PIC_GROUP_11 = 45;
    public static final int PIC_GROUP_12 = 46;
    public static final int PIC_GROUP_21 = 47;
    public static final int PIC_GROUP_22 = 48;
    public static final int CAPTION_VIDEO = 49;
    /**
     * Ids 50-57 reach newsView through elementView's default branch.
     */
    public static final int SCROLL_COMMEND = 50;
    public static final int SCROLL_NOTICE = 51;
    public static final int NEWS_DATE = 52;
    public static final int TOP_LIST = 53;
    public static final int CHANNEL_PLAYER = 54;
    public static final int CHANNEL_COMMEND = 55;
    public static final int SHORT_PLAY_BANNER = 56;
    public static final int FLOAT_DIGITAL = 57;

    /** The inline live cards this factory made; they are the page's only views that play. */
    public final List<CircleLiveView> players = new ArrayList<>();

    /**
     * The page calls these hooks; each one walks the whole players list.
     */
    public final ElementBaseFragment.MediaHelper mediaHelper = new ElementBaseFragment.MediaHelper() {
        @Override
        public void onScroll() {
            // A card scrolled off the screen stops its stream.
            for (CircleLiveView view : players) {
                // getLocalVisibleRect is false only when no part of the view is on screen, so a
                // card half scrolled off keeps playing.
                if (!view.getLocalVisibleRect(new Rect())) {
                    view.stopPlayback();
                }
            }
        }

        @Override
        public void resume() {
            // A card on the screen starts again (on Wi-Fi; otherwise it asks first).
            for (CircleLiveView view : players) {
                // A card whose liveItem is still null has no stream yet and is skipped; the others
                // replay the same item they held.
                if (view.liveItem != null && view.getLocalVisibleRect(new Rect())) {
                    view.checkNetworkAndPlay(view.liveItem);
                }
            }
        }

        @Override
        public void pause() {
            for (CircleLiveView view : players) {
                // Pausing stops every card, seen or not, with no visibility test.
                view.stopPlayback();
            }
        }
    };

    @Override
    public View createView(Element element, Activity activity, ViewGroup parent) {
        // Circle ids go to ElementManager and live ids to ElementViewRegistry, both singletons the
        // modules fill at start-up.
        ElementManager circle = ElementManager.getInstance();
        ElementViewRegistry live = ElementViewRegistry.getInstance();
        switch (element.getElementid()) {
            case ACTIVE_MESSAGES:
                return circle.createActiveMessageView(element, activity);
            case NEARBY_CIRCLES:
                return circle.createNearbyCommendView(element, activity);
            case DOUBLE_REFRESH:
                return circle.createDoubleRefreshView(element, activity);
            case VIDEO_SCROLL:
                return circle.createVideoScrollView(element, activity);
            case HOT_LIVE:
                return live.createHotLiveView(element, activity);
            case HOT_COMMEND:
                return live.createHotCommendView(element, activity);
            case LIVE_PREVIEW:
                return live.createLivePreviewView(element, activity);
            case CIRCLE_LIVE:
                View view = live.createCircleLiveView(element, activity);
                // Only a CircleLiveView joins players; any other view or null is still returned,
                // but mediaHelper never controls it.
                if (view instanceof CircleLiveView) {
                    players.add((CircleLiveView) view);
                }
                return view;
            default:
                // Every other id, including 1 and 41-57, goes on to elementView.
                return elementView(element, activity);
        }
    }

    /** The home pages' element views; config {"list": [...]} and the like, as each view takes it. */
    private View elementView(Element element, Activity activity) {
        // Views are sized to the full screen width in pixels, not to the parent's width.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // A null config becomes an empty object, so the has() checks below read false; a config
        // that is not a JSON object makes getAsJsonObject throw.
        JsonObject config = element.getConfig() == null ? new JsonObject() : JsonParser.parseString(element.getConfig()).getAsJsonObject();
        switch (element.getElementid()) {
            case CARD_BANNER:
                BannerCardView banner = new BannerCardView(activity);
                // Titles show only when show_title is 1; the interval from ElementConfig is in
                // seconds and becomes milliseconds here, so 5 gives 5000.
                banner.bindBanners(element.getData(), config.has("show_title") && config.get("show_title").getAsInt() == 1,
                        width, 686, 300, ElementConfig.getInstance().getBannerInterval() * 1000);
                return banner;
            case CARD_SCROLL:
                CardScrollView cards = new CardScrollView(activity);
                cards.setData(list(config, new TypeToken<List<ScrollCardItem>>() {
                }));
                return cards;
            case DIGITAL_VIDEO:
                DigitalVideoView video = new DigitalVideoView(activity);
                // With a list key the whole config goes to setListConfig; without one the view
                // takes it as a single video and hides its list.
                if (config.has("list")) {
                    video.setListConfig(element.getConfig());
                } else {
                    video.setConfig(element.getConfig());
                    video.hideList();
                }
                return video;
            case DOUBLE_LINE_BUTTON:
                DoubleLineButtonView buttons = new DoubleLineButtonView(activity);
                // type defaults to 1 when the config has none.
                buttons.setButtons(list(config, new TypeToken<List<IconItem>>() {
                }), config.has("type") ? config.get("type").getAsInt() : 1, element.getTitle());
                return buttons;
            case DOUBLE_PIC_BUTTON:
                DoublePicButtonView pics = new DoublePicButtonView(activity);
                pics.setPics(list(config, new TypeToken<List<IconItem>>() {
                }), width);
                return pics;
            case PIC_GROUP_11:
            case PIC_GROUP_12:
            case PIC_GROUP_21:
            case PIC_GROUP_22:
                int id = element.getElementid();
                // The four ids share one branch, and only 48 can reach the last choice,
                // PicGroup22.
                PicGroupBase group = id == PIC_GROUP_11 ? new PicGroup11(activity) : id == PIC_GROUP_12 ? new PicGroup12(activity)
                        : id == PIC_GROUP_21 ? new PicGroup21(activity) : new PicGroup22(activity);
                // The whole config, not a list inside it, is read as one PicGroup.
                group.setData(GsonHolder.getInstance().getGson().fromJson(config, PicGroup.class), width);
                return group;
            case CAPTION_VIDEO:
                return captionVideo(element, config, activity, width);
            default:
                return newsView(element, config, activity, width);
        }
    }

    /** The news views; config as each view takes it ({"list": [...]}, a columnId, the entity itself). */
    private View newsView(Element element, JsonObject config, Activity activity, int width) {
        Gson gson = GsonHolder.getInstance().getGson();
        switch (element.getElementid()) {
            case SCROLL_COMMEND:
                ScrollCommendView commend = new ScrollCommendView(activity);
                ContentItem item = gson.fromJson(config, ContentItem.class);
                // ContentItem reads the whole config; the dark style is on only when dark is 1.
                commend.bind(item, item.getStyle(), config.has("dark") && config.get("dark").getAsInt() == 1);
                return commend;
            case SCROLL_NOTICE:
                ScrolNoticeView notice = new ScrolNoticeView(activity);
                notice.bindNotice(gson.fromJson(config, ScrollNotice.class), null);
                notice.loadNotices();
                return notice;
            case NEWS_DATE:
                NewsDateView news = new NewsDateView(activity);
                // cover is optional, but columnId is required: without it config.get returns null
                // and getAsInt throws.
                news.bind(config.has("cover") ? config.get("cover").getAsString() : null, element.getTitle(),
                        config.get("columnId").getAsInt(), width);
                return news;
            case TOP_LIST:
                DigitalTopListView top = new DigitalTopListView(activity);
                // The list goes on as raw JSON text; a config without list throws here.
                top.setData(config.get("list").toString());
                return top;
            case CHANNEL_PLAYER:
                ChannelPlayerView player = new ChannelPlayerView(activity);
                player.setData(config.get("columnId").getAsInt());
                return player;
            case CHANNEL_COMMEND:
                ChannelCommendView channels = new ChannelCommendView(activity);
                // columnId is passed as a string here, while 52 and 54 read it as an int; a JSON
                // number such as 12 gives "12".
                channels.showChannels(config.get("columnId").getAsString(), element.getTitle());
                return channels;
            case SHORT_PLAY_BANNER:
                // This is the articles module's BannerCardView, not the bdelements one that id 1
                // uses; the full name keeps the two apart.
                com.selveno.bdarticles.view.banner.BannerCardView shortPlays = new com.selveno.bdarticles.view.banner.BannerCardView(activity);
                shortPlays.setData(list(config, new TypeToken<List<Channel>>() {
                }));
                return shortPlays;
            case FLOAT_DIGITAL:
                // Inflated with a null parent, so the layout root's own layout params are dropped
                // and the page's container decides the size.
                View drag = LayoutInflater.from(activity).inflate(R.layout.element_digital_float, null);
                ((DigitalFloatView) drag.findViewById(R.id.digital_float)).setData(gson.fromJson(config, FloatDigital.class));
                return drag;
            default:
                // Any id outside the known ones ends here, and the page gets no view for it.
                return null;
        }
    }

    /**
     * A missing list or a JSON null list both give an empty list, so the views never get null; the
     * TypeToken carries the element type that erasure would otherwise lose.
     */
    private static <T> List<T> list(JsonObject config, TypeToken<List<T>> type) {
        List<T> items = config.has("list") ? GsonHolder.getInstance().getGson().fromJson(config.get("list"), type.getType()) : null;
        return items == null ? new ArrayList<>() : items;
    }

    /** A 16:9 video under the captioned panel (config {"video", "captions": [{start, end, text}]}); the cover starts it. */
    private View captionVideo(Element element, JsonObject config, Activity activity, int width) {
        // The name ties the view, its panel and the PlayerManager entry together; building it from
        // the element id keeps two captioned videos on one page apart, so those ids must differ.
        String name = "caption_video_" + element.getId();
        VideoView video = new VideoView(activity);
        video.setName(name);
        FictionPlayControlPanel panel = new FictionPlayControlPanel(activity, name);
        // Both captions and video are required keys: a config without either one throws while the
        // view is built.
        panel.setData(config.get("captions").toString());
        PlayerManager.getInstance(name).setPlayer(new ExoPlayer(activity, name));
        video.setControlPanel(panel);
        video.setUp(config.get("video").getAsString());
        // setUp only loads the address; playback starts when the cover is tapped.
        panel.coverView.setOnClickListener(v -> video.start());
        // The height is the width times 9/16 in integer arithmetic: 1080 pixels wide gives 607.
        video.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16));
        return video;
    }

    @Override
    public ElementBaseFragment.MediaHelper getMediaHelper() {
        // Always the same helper, so the page drives every card this factory has made.
        return mediaHelper;
    }
}
