/*
 * Wires the circle feature into shared app registries. A lazily created single instance stores the
 * region id and bitmap given to init, then hands a new anonymous implementation to each of four
 * singletons: element views, element fragments, page routes and tab fragments. Other code consults
 * those singletons later, so init must run before they are used. Calling init again stores the new
 * region values and registers a fresh set of factories. The enabled flag and the picker settings
 * are plain public state that this class never reads itself.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdregioncircle.activity.CircleSaveActivity;
import com.selveno.bdregioncircle.fragment.AnchorCircleFragment;
import com.selveno.bdregioncircle.fragment.CircleCheckFragment;
import com.selveno.bdregioncircle.fragment.CircleElementFragment;
import com.selveno.bdregioncircle.fragment.CircleSearchFragment;
import com.selveno.bdregioncircle.fragment.UserCircleFragment;
import com.selveno.bdregioncircle.views.elements.ActiveMessageView;
import com.selveno.bdregioncircle.views.elements.CircleDoubleRefreshView;
import com.selveno.bdregioncircle.views.elements.CircleVideoScrollView;
import com.selveno.bdregioncircle.views.elements.NearByCommendView;

import app.element.ElementFragmentRegistry;
import app.element.ElementManager;
import app.fragment.FragmentRouter;
import app.helper.FragmentHelper;
import app.route.CircleRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleModule {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile CircleModule instance;
    public boolean enabled = false;

    public static CircleModule getInstance() {
        // The first check, without the lock, skips synchronizing once the instance exists. The
        // second check, inside the lock, stops two threads that both saw null from each building
        // an instance.
        if (instance == null) {
            synchronized (CircleModule.class) {
                if (instance == null) {
                    instance = new CircleModule();
                }
            }
        }
        return instance;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public String getPickerTitle() {
        return pickerTitle;
    }

    public String getRegionId() {
        return regionId;
    }

    public Bitmap getRegionBitmap() {
        return regionBitmap;
    }

    /**
     * These defaults hold until something writes them. init sets only regionId and regionBitmap,
     * so selectMode stays 1 and the title keeps its default unless a caller assigns the public
     * fields directly.
     */
    public int selectMode = 1;
    public String pickerTitle = "选择村、社区";
    public String regionId;
    public Bitmap regionBitmap;

    /**
     * The region values are stored before the registrations run, so anything the factories or
     * routes trigger sees an instance that already holds them.
     */
    public void init(String regionId, Bitmap regionBitmap) {
        this.regionId = regionId;
        this.regionBitmap = regionBitmap;
        // 注册circle模块元素的views
        this.registerElements();
        // 注册circle模块的元素的碎片
        this.registerFragments();
        // 注册页面跳转
        this.registerRoutes();
        // 注册审核、搜索和主播圈子的碎片
        this.registerTabs();
    }

    public final void registerElements() {
        // Each factory method builds one view for one Element, in the activity that will host it,
        // and reads its settings from the element's config JSON.
        ElementManager.getInstance().setViewFactory(new ElementManager.ViewFactory() {
            @Override
            public View createActiveMessageView(Element element, Activity activity) {
                return new ActiveMessageView(activity);
            }

            @Override
            public View createNearbyCommendView(Element element, Activity activity) {
                NearByCommendView view = new NearByCommendView(activity);
                // Starts at a default of 5. The default stays when the config cannot be parsed or
                // lacks an integer number key, because both caught exception types fall through to
                // setNum. Example: a config of {"number":8} gives 8, and a config of {} keeps 5.
                int num = 5;
                try {
                    JSONObject jsonObject = new JSONObject(element.getConfig());
                    num = jsonObject.getInt("number");
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                view.setNum(num);
                return view;
            }

            @Override
            public View createDoubleRefreshView(Element element, Activity activity) {
                CircleDoubleRefreshView circleDoubleRefreshView = new CircleDoubleRefreshView(activity);
                circleDoubleRefreshView.setTitle(element.getTitle());
                return circleDoubleRefreshView;
            }

            @Override
            public View createVideoScrollView(Element element, Activity activity) {
                // All four keys must be present. If any is missing or the config cannot be parsed,
                // no view is built and null is returned, unlike the nearby view, which falls back
                // to a default. Example: a config with number, startPic and endPic but no link
                // yields null.
                String config = element.getConfig();
                int num;
                String startPic;
                String endPic;
                String link;
                try {
                    JSONObject json = new JSONObject(config);
                    num = json.getInt("number");
                    startPic = json.getString("startPic");
                    endPic = json.getString("endPic");
                    link = json.getString("link");
                } catch (JSONException | NullPointerException e) {
                    return null;
                }
                CircleVideoScrollView circleVideoScrollView = new CircleVideoScrollView(activity);
                circleVideoScrollView.bindCategory(num, startPic, endPic, link);
                return circleVideoScrollView;
            }
        });
    }

    public final void registerFragments() {
        // Supplies the element fragment and the per-user fragment. The element fragment gets no
        // arguments; the incoming bundle is not passed on.
        ElementFragmentRegistry.getInstance().setFragmentFactory(new ElementFragmentRegistry.ElementFragmentFactory() {
            @Override
            public BaseFragment createElementFragment(Bundle bundle) {
                return new CircleElementFragment();
            }

            @Override
            public BaseFragment createUserFragment(String cacheId) {
                UserCircleFragment userCircleFragment = new UserCircleFragment();
                Bundle bundle = new Bundle();
                // Fragment arguments set here are kept by the system when the fragment is
                // recreated, so the id survives configuration changes.
                bundle.putString("id", cacheId);
                userCircleFragment.setArguments(bundle);
                return userCircleFragment;
            }
        });
    }

    public final void registerRoutes() {
        // Maps circle navigation requests to activities. The detail and save routes pass their
        // arguments straight to static starters on the target activities.
        CircleRouter.getInstance().setRouteHandler(new CircleRouter.RouteHandler() {
            @Override
            public void openAnchorCircleDetail(Context context, String account, String type) {
                AnchorCircleDetailActivity.startById(context, account, type);
            }

            @Override
            public void openCircleSave(Context context, int type) {
                CircleSaveActivity.launch(context, type);
            }

            @Override
            public void openCircle(Context context, String circleId) {

            }
        });
    }

    public final void registerTabs() {
        // Supplies tab fragments three ways: by name with a listener, from a bundle, or from a
        // type, index and top flag. Each method forwards its arguments unchanged to the fragment's
        // newInstance.
        FragmentRouter.getInstance()
                .setFactory(new FragmentRouter.FragmentFactory() {
                    @Override
                    public BaseFragment createByName(String value, FragmentHelper listener) {
                        return CircleCheckFragment.newInstance(value, listener);
                    }

                    @Override
                    public BaseFragment createFromBundle(Bundle bundle) {
                        return CircleSearchFragment.newInstance(bundle);
                    }

                    @Override
                    public BaseFragment createWithOptions(String type, int index, boolean isTop, FragmentHelper listener) {
                        return AnchorCircleFragment.newInstance(type, index, isTop, listener);
                    }
                });
    }

    /**
     * Starts false. Only setEnabled or a direct write to the public field change it; init leaves
     * it alone.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
