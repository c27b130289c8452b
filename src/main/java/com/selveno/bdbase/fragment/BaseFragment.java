package com.selveno.bdbase.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import poll.PollTask;

/**
 * Base of the app's pages. A page names its layout in {@link #getLayoutId()}; once the layout is
 * inflated the hooks run in this order, each time the view is (re)created:
 * <ol>
 * <li>{@link #initBundle(Bundle)} with the fragment arguments (may be null),</li>
 * <li>{@link #findViews(View)} with the inflated layout,</li>
 * <li>{@link #initView()}: listeners, adapters, loaders,</li>
 * <li>{@link #initData()}: the first load.</li>
 * </ol>
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity while attached, else null. */
    public FragmentActivity activity;
    /** The context while attached, else null. */
    public Context context;
    /** Told about the scroll state of this page; null when the host does not listen. */
    public PollTask pollTask;

    /** Pages count as shown until the host says otherwise. */
    private boolean visibleToUser = true;
    /**
     * The screen class last seen; compared on each configuration change so only a change is
     * reported.
     */
    private boolean largeScreen;

    public abstract int getLayoutId();

    /** Reads the fragment arguments. */
    public void initBundle(Bundle bundle) {
    }

    /** Looks up the views of the inflated layout. */
    public void findViews(View view) {
    }

    /** Sets up listeners, adapters and loaders; the views are found by now. */
    public void initView() {
    }

    /** Starts the first load. */
    public void initData() {
    }

    /** Called with the page's visibility when the host shows or hides it. Parents pass it on to their child pages. */
    public void onVisibilityChanged(boolean visible) {
        visibleToUser = visible;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /** Called each time the page resumes. */
    public void onPageResume() {
    }

    /** Called each time the page pauses. */
    public void onPageHidden() {
    }

    /** The window became wide (600dp or more); item sizes follow the window width. */
    public void onLargeScreen() {
    }

    /** The window became narrow again (below 600dp); item sizes follow the screen width. */
    public void onNormalScreen() {
    }

    /** A search page hands the typed keyword to its result pages. */
    public void onSearch(String keyword) {
    }

    public void setPollTask(PollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        // Recorded without calling either hook; a page learns its start state from the
        // configuration itself. This is the current window width, so rotating a phone can cross
        // 600: 411dp portrait is normal, 731dp landscape is large.
        largeScreen = isLargeScreen(context.getResources().getConfiguration());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both are null from here on; callbacks arriving after detach must check before use.
        activity = null;
        context = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments before views, views before listeners, listeners before the
        // first load. This runs again whenever the view is recreated, so initData reloads then.
        initBundle(getArguments());
        findViews(view);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follows the fragment lifecycle only; hiding or showing the page goes through
        // onVisibilityChanged instead.
        onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden means not visible, so the flag is turned around.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean large = isLargeScreen(newConfig);
        // Only a change of the screen class is reported.
        if (large != largeScreen) {
            largeScreen = large;
            if (large) {
                onLargeScreen();
            } else {
                onNormalScreen();
            }
        }
    }

    private static boolean isLargeScreen(Configuration configuration) {
        return configuration.screenWidthDp >= 600;
    }
}
