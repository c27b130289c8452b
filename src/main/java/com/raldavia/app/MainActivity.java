package com.raldavia.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldavia.app.element.AppElementFactory;
import com.raldavia.app.fragment.MyPageFragment3;
import com.selveno.bdarticles.fragment.DIYPageFragment;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.fragment.BlankFragment;
import com.selveno.bdbase.fragment.CheckLoginFragment;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdbase.view.RefuseAgreementDialog;
import com.selveno.bdbottomtab.EasyBottomView;
import com.selveno.bdbottomtab.entity.BottomTabData;
import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdregioncircle.fragment.CircleElementFragment;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.function.PermissionFirstView;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import app.config.CircleModule;
import app.element.ElementFragmentRegistry;
import app.locate.LocateManager;
import app.resource.ResourceScope;
import app.resource.ResourceType;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdintegral.data.IntegralApi;
import com.selveno.bdintegral.data.IntegralConfigRepository;
import com.selveno.bdintegral.entity.IntegralConfig;
import data.ChannelRepository;
import network.ApiClient;
import request.BaseRequest;
import permission.PermissionUtils;
import poll.PollTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the pages of the four tabs above the bottom tab bar. On the first start it asks
 * for agreement to the user agreement and privacy policy (refusing finishes the app); once agreed,
 * it explains and asks for the location permission, unless granted or denied before.
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_CIRCLE = 1;
    public static final int TAB_LIVE = 2;
    public static final int TAB_MY = 3;

    public static final int REQUEST_LOCATION = 1;
    private static final String LOCATION_KEY = "LOCATION_PERMISSION_KEY";
    /** Where the agreement is remembered (PreferenceStore name and key). */
    static final String PRIVACY = "privacy";
    static final String AGREED = "agreed";

    /** The home element page (-1 is the live page, -2 the circle page, -3 the anchor's channel tabs). */
    public static final int HOME_PAGE = -4;

    public EasyBottomView bottomView;
    /**
     * The home page's settings as DIYPageFragment reads them: its channel tabs, the user's
     * channels (fixed ones first) as [{channelid, show_name}]; null until read.
     */
    public String homeConfig;
    /** The home tab waits for its settings. */
    private boolean homeWanted;
    public final Fragment[] pages = new Fragment[4];
    public int current = -1;

    /** The pages report their scroll state from a background thread: the bar hides while one scrolls. */
    public final PollTask pollTask = (scrolling, fragment) -> runOnUiThread(() -> {
        if (current >= 0 && fragment == pages[current]) {
            bottomView.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        }
    });

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);
        bottomView = findViewById(R.id.main_bottom);
    }

    @Override
    public void initView() {
        List<BottomTabData> tabs = new ArrayList<>();
        tabs.add(tab(TAB_HOME, R.string.tab_home));
        tabs.add(tab(TAB_CIRCLE, R.string.tab_circle));
        tabs.add(tab(TAB_LIVE, R.string.tab_live));
        tabs.add(tab(TAB_MY, R.string.tab_my));
        bottomView.setData(tabs);
        bottomView.setOnTabChangeListener(this::selectTab);
        // Pages the system restored keep their place; they get their poll task again.
        FragmentManager manager = getSupportFragmentManager();
        int shown = TAB_HOME;
        for (int i = 0; i < pages.length; i++) {
            pages[i] = manager.findFragmentByTag(tag(i));
            if (pages[i] instanceof BaseFragment) {
                ((BaseFragment) pages[i]).setPollTask(pollTask);
            }
            if (pages[i] != null && !pages[i].isHidden()) {
                shown = i;
            }
        }
        refreshIntegralConfig();

        // The pages are built once the agreement is accepted (the 本地 page may ask for location).
        if (PreferenceStore.getBoolean(this, PRIVACY, AGREED)) {
            selectTab(shown);
            openLink(getIntent().getData());
            askLocation();
        } else {
            showAgreement();
        }
    }

    private BottomTabData tab(int position, int label) {
        return BottomTabData.createNormalTab(position, false, R.drawable.bottom_tab_icon, getString(label),
                R.color.bottom_tab_text, ResourceScope.RES, ResourceType.SELECTOR);
    }

    private static String tag(int position) {
        return "tab" + position;
    }

    /**
     * The home element page (DIYPageFragment with the user's channels as tabs), the "My" page, the
     * circle's element page and the live page (OfficialLiveElementsFragment) from their
     * registries, all with the app's element views.
     */
    private BaseFragment createPage(int position) {
        if (position == TAB_HOME) {
            DIYPageFragment home = new DIYPageFragment();
            Bundle args = new Bundle();
            args.putInt("pageid", HOME_PAGE);
            args.putString("config", homeConfig);
            home.setArguments(args);
            home.setElementFactory(new AppElementFactory());
            return home;
        }
        if (position == TAB_MY) {
            return new MyPageFragment3();
        }
        if (position == TAB_CIRCLE) {
            BaseFragment circle = ElementFragmentRegistry.getInstance().createElementFragment(new Bundle());
            if (circle instanceof ElementBaseFragment) {
                ((ElementBaseFragment) circle).setElementFactory(new AppElementFactory());
                return circle;
            }
        }
        if (position == TAB_LIVE) {
            BaseFragment live = registry.FragmentRegistry.getInstance().createOfficialLiveElements(new Bundle());
            if (live instanceof ElementBaseFragment) {
                ((ElementBaseFragment) live).setElementFactory(new AppElementFactory());
                return live;
            }
        }
        return new BlankFragment();
    }

    /** The points rules cache (table integral_config) takes the server's rules at each start. */
    private void refreshIntegralConfig() {
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
                    IntegralConfigRepository cache = new IntegralConfigRepository(MainActivity.this);
                    cache.clearAll();
                    cache.insertAll(((List<IntegralConfig>) result.getData()).toArray(new IntegralConfig[0]));
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(IntegralApi.class).getConfigs());
    }

    /** Reads the user's channels (fixed, then their own), then shows the home tab if still wanted. */
    private void loadHome() {
        ChannelRepository repository = new ChannelRepository(this);
        JSONArray tabs = new JSONArray();
        repository.queryPages(2, new HomeChannels(tabs, () -> repository.queryPages(1, new HomeChannels(tabs, () -> runOnUiThread(() -> {
            homeConfig = tabs.toString();
            if (homeWanted) {
                selectTab(TAB_HOME);
            }
        })))));
    }

    /** Adds the channels of one kind to the home's tabs, then goes on. */
    private static class HomeChannels implements ChannelRepository.Callback {
        private final JSONArray tabs;
        private final Runnable next;

        HomeChannels(JSONArray tabs, Runnable next) {
            this.tabs = tabs;
            this.next = next;
        }

        @Override
        public void error() {
        }

        @Override
        public void onResult(List list) {
            for (Object page : list) {
                try {
                    tabs.put(new JSONObject().put("channelid", ((Page) page).getId()).put("show_name", ((Page) page).getTitle()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public void finish() {
            next.run();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Before the agreement is accepted the link waits: agreeing opens getIntent()'s link.
        setIntent(intent);
        if (PreferenceStore.getBoolean(this, PRIVACY, AGREED)) {
            openLink(intent.getData());
        }
    }

    /**
     * The app's link bdy://main?tab=6&sel=N opens the circle tab (the server's tab 6) at its type
     * tab N. With type=1 (the live card's "more", bdy://main?tab=6&type=1&sel=4) it opens the
     * circle's "直播" tab, the personal live rooms, which comes first when the live module is in.
     */
    public void openLink(Uri link) {
        if (link == null || !"bdy".equals(link.getScheme()) || !"main".equals(link.getHost())
                || !"6".equals(link.getQueryParameter("tab"))) {
            return;
        }
        String sel = link.getQueryParameter("sel");
        if ("1".equals(link.getQueryParameter("type")) && CircleModule.getInstance().isEnabled()) {
            CircleModule.getInstance().selectMode = 0;
        } else if (sel != null && sel.matches("\\d+")) {
            CircleModule.getInstance().selectMode = Integer.parseInt(sel);
        }
        selectTab(TAB_CIRCLE);
        if (pages[TAB_CIRCLE] instanceof CircleElementFragment && ((CircleElementFragment) pages[TAB_CIRCLE]).viewPager != null
                && ((CircleElementFragment) pages[TAB_CIRCLE]).viewPager.getAdapter() != null) {
            ((CircleElementFragment) pages[TAB_CIRCLE]).viewPager.setCurrentItem(CircleModule.getInstance().getSelectMode());
        }
    }

    /**
     * Shows the tab's page (created once, then kept and hidden while another tab shows) and marks
     * the tab. A page shown again checks the login; the "My" page selected again while showing
     * restores its status bar.
     */
    public void selectTab(int position) {
        homeWanted = position == TAB_HOME && pages[TAB_HOME] == null && homeConfig == null;
        if (homeWanted) {
            loadHome();
            return;
        }
        Fragment page = pages[position];
        if (position == current && page != null) {
            if (page instanceof MyPageFragment3) {
                ((MyPageFragment3) page).updateStatusBarStyle2();
            }
            bottomView.setSelect(position);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i != position && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        boolean shownAgain = page != null;
        if (page == null) {
            BaseFragment created = createPage(position);
            // Set before the page's view exists: the "My" page polls it from its first second on.
            created.setPollTask(pollTask);
            pages[position] = page = created;
            transaction.add(R.id.main_content, page, tag(position));
        } else {
            transaction.show(page);
        }
        transaction.commitNow();
        current = position;
        bottomView.setVisibility(View.VISIBLE);
        bottomView.setSelect(position);
        // A restored page has no view yet at this point; it loads when its view is made.
        if (shownAgain && page instanceof CheckLoginFragment && page.getView() != null) {
            ((CheckLoginFragment) page).onLoginChanged();
        }
    }

    /** The agreement prompt: agree goes on, cancel opens the "refuse" follow-up. */
    public void showAgreement() {
        String appName = AccountManager.getInstance(this).getAppName();
        new MyAlertDialog.Builder(this)
                .setTitle(getString(R.string.agreement_title))
                .setMessage(getString(R.string.agreement_message, appName))
                .setCancelable(false)
                .setConfirmButton(getString(R.string.agreement_agree), v -> {
                    PreferenceStore.putBoolean(this, PRIVACY, AGREED, true);
                    LocateManager.getInstance().updatePrivacy(this, true);
                    selectTab(TAB_HOME);
                    openLink(getIntent().getData());
                    askLocation();
                })
                .setCancelButton(getString(R.string.agreement_refuse), v -> showRefuse())
                .create()
                .show();
    }

    /** "Back to read" returns to the prompt; refusing again finishes the app. */
    private void showRefuse() {
        RefuseAgreementDialog dialog = new RefuseAgreementDialog(this);
        dialog.setClickListener(new RefuseAgreementDialog.RefuseClickListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
                showAgreement();
            }

            @Override
            public void onRefuseClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /** Explains the location permission over the screen, then asks for it. */
    public void askLocation() {
        if (PermissionUtils.hasPermissions(PermissionUtils.LOCATION_PERMISSIONS, this)
                || !PermissionUtils.shouldRequest(LOCATION_KEY, this)) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        PermissionFirstView rationale = new PermissionFirstView(this);
        rationale.setMessage(getString(R.string.location_rationale, AccountManager.getInstance(this).getAppName()));
        rationale.setOnConfirmClickListener(() -> {
            content.removeView(rationale);
            ActivityCompat.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, REQUEST_LOCATION);
        });
        content.addView(rationale, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        for (int result : grantResults) {
            // A denial is remembered: the app does not ask again on its own.
            if (result != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.markDenied(LOCATION_KEY, this);
                return;
            }
        }
    }
}
