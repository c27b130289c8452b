package com.raldavia.app.element;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selveno.bdarticles.fragment.ArticleWithElementFragment;

import app.fragment.FragmentRouter;

/**
 * The pages of channel tabs outside the home page (FictionAnchorActivity): the same channel page
 * as the home's tabs, with the app's element views. A special channel (type 4) is a channel page
 * too; its own page tells what it shows.
 */
public class AppChannelFragments implements FragmentRouter.Provider {

    @Override
    public Fragment createChannelFragment(Bundle bundle) {
        ArticleWithElementFragment fragment = new ArticleWithElementFragment();
        Bundle args = new Bundle();
        // The channel's id arrives as "channelid" and is passed on as "id"; a missing key gives 0.
        args.putInt("id", bundle.getInt("channelid"));
        fragment.setArguments(args);
        fragment.setElementFactory(new AppElementFactory());
        return fragment;
    }

    @Override
    public Fragment createSpecialChannelFragment(Bundle bundle) {
        // A special channel gets the same page built from the same bundle.
        return createChannelFragment(bundle);
    }
}
