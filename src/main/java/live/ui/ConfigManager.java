/*
 * Process-wide holder for live-streaming setup. init stores the cover, title and ready flag, then
 * installs factories and a navigator into four other singletons, so that elements, fragments,
 * search pages and screen launches resolve to this module's concrete views, fragments and
 * activities. getInstance creates the single instance lazily, using double-checked locking on the
 * volatile field. The poster is set separately through setPoster, and init does not change it.
 */
package live.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdregionlive.activity.LivePushActivity;
import com.selveno.bdregionlive.fragment.AnchorRecordFragment;
import com.selveno.bdregionlive.fragment.LiveSearchFragment;
import com.selveno.bdregionlive.fragment.OfficialLiveElementsFragment;
import com.selveno.bdregionlive.fragment.PersonalLiveListFragment;
import com.selveno.bdregionlive.fragment.PreLiveSearchFragment;
import com.selveno.bdregionlive.views.elements.CircleLiveView;
import com.selveno.bdregionlive.views.elements.HotCommendView;
import com.selveno.bdregionlive.views.elements.HotLiveView;
import com.selveno.bdregionlive.views.elements.LivePreviewView;

import registry.ElementViewRegistry;
import registry.FragmentRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import navigation.LiveRouter;

import app.helper.FragmentHelper;
import app.fragment.FragmentHub;

public class ConfigManager {
    /**
     * volatile makes the fully built instance visible to threads that skip the synchronized block
     * in getInstance.
     */
    public volatile static ConfigManager instance;
    public boolean ready = false;
    public Bitmap cover;
    public Bitmap poster;
    public String title;

    public static ConfigManager getInstance() {
        if (ConfigManager.instance == null) {
            synchronized (ConfigManager.class) {
                if (ConfigManager.instance == null) {
                    ConfigManager.instance = new ConfigManager();
                }
            }
        }
        return ConfigManager.instance;
    }

    public Bitmap getPoster() {
        return poster;
    }

    public Bitmap getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Registration runs on every call, after the fields are stored; the four register methods do
     * not read cover, title or ready.
     */
    public void init(Bitmap cover, String title, boolean ready) {
        this.cover = cover;
        this.title = title;
        this.ready = ready;
        registerElements();
        registerFragments();
        registerActions();
        registerSearchFragments();
    }

    /**
     * Installs a factory that builds element views from each Element's JSON config string.
     */
    public final void registerElements() {

        ElementViewRegistry.getInstance().setFactory(new ElementViewRegistry.ElementViewFactory() {
            @Override
            public View createHotCommendView(Element element, Activity context) {
                // 最热推荐
                String config = element.getConfig();
                int num;
                // The hot-recommendation view needs a "number" count. A missing key, malformed
                // JSON or a null config is caught, and the method then returns null, so no view is
                // built for that element.
                try {
                    JSONObject object = new JSONObject(config);
                    num = object.getInt("number");
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    return null;
                }
                HotCommendView view = new HotCommendView(context);
                view.setNum(num);
                return view;
            }

            @Override
            public View createCircleLiveView(Element element, Context context) {
                // Both flags default to true and stay true when the config is null or cannot be
                // parsed. If show_more parses but show_title is missing, show_more keeps its
                // parsed value and show_title stays true. A flag is true only for the value 1;
                // e.g. {"show_more":0,"show_title":1} gives showMore false and showTitle true.
                boolean showMore = true;
                boolean showTitle = true;
                String config = element.getConfig();
                try {
                    JSONObject c = new JSONObject(config);
                    showMore = c.getInt("show_more") == 1;
                    showTitle = c.getInt("show_title") == 1;
                } catch (JSONException | NullPointerException e) {

                }
                return new CircleLiveView(context, element.getTitle(), showMore, showTitle);

            }

            @Override
            public View createLivePreviewView(Element element, Activity activity) {
                // The preview view ignores the element's config.
                return new LivePreviewView(activity);
            }

            @Override
            public View createHotLiveView(Element element, Activity context) {
                // Parsed the same way as the hot-recommendation view: without a valid "number",
                // the method returns null instead of a view.
                String config = element.getConfig();
                int num;
                try {
                    JSONObject object = new JSONObject(config);
                    num = object.getInt("number");
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    return null;
                }
                HotLiveView view = new HotLiveView(context);
                view.setNum(num);
                return view;
            }
        });
    }

    /**
     * Both fragment factories ignore the passed Bundle and return new fragments built without
     * arguments.
     */
    public final void registerFragments() {
        FragmentRegistry.getInstance().setFactory(new FragmentRegistry.LiveFragmentFactory() {
            @Override
            public BaseFragment createPersonalLiveList(Bundle arguments) {
                return PersonalLiveListFragment.newInstance();
            }

            @Override
            public BaseFragment createOfficialLiveElements(Bundle arguments) {
                return OfficialLiveElementsFragment.newInstance();
            }
        });
    }

    /**
     * Routes live, pre-live and replay opens by id to LivePlayActivity, and the push screen to
     * LivePushActivity.
     */
    public final void registerActions() {
        LiveRouter.getInstance().setNavigator(new LiveRouter.Navigator() {
            @Override
            public void openReplay(Context context, String id) {
                LivePlayActivity.launchReplay(context, id);
            }

            @Override
            public void openPreLive(Context context, String id) {
                LivePlayActivity.launchPreLive(context, id);
            }

            @Override
            public void openLive(Context context, String id) {
                LivePlayActivity.launchLive(context, id);
            }

            @Override
            public void openPush(Context context) {
                LivePushActivity.launch(context);
            }
        });
    }

    /**
     * Maps the hub's three creation calls to the live search, anchor record and pre-live search
     * fragments, passing the arguments through.
     */
    public final void registerSearchFragments() {
        FragmentHub.getInstance().setFactory(new FragmentHub.FragmentProvider() {
            @Override
            public BaseFragment createFromBundle(Bundle args) {
                return LiveSearchFragment.newInstance(args);
            }

            @Override
            public BaseFragment createByName(String name, FragmentHelper model) {
                return AnchorRecordFragment.newInstance(name, model);
            }

            @Override
            public BaseFragment createFromArgs(Bundle args) {
                return PreLiveSearchFragment.newInstance(args);
            }
        });

    }

    public boolean isReady() {
        return ready;
    }

    public void setPoster(Bitmap poster) {
        this.poster = poster;
    }
}
