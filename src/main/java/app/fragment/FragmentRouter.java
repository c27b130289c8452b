/*
 * Shared router that builds BaseFragments through a FragmentFactory and plain androidx fragments
 * through a separate Provider. Both are installed by setters on the lazily created single
 * instance. Each factory method returns null while no factory is set. The provider is returned
 * as-is, so callers check it for null.
 */
package app.fragment;

import android.os.Bundle;

import app.helper.FragmentHelper;

import com.selveno.bdbase.fragment.BaseFragment;

public class FragmentRouter {

    public static FragmentRouter instance;

    /**
     * Null until setFactory runs; all three create methods then return null.
     */
    public FragmentFactory factory;

    /** Makes the pages of channel tabs (FictionAnchorActivity); null until the app sets it. */
    public Provider provider;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static FragmentRouter getInstance() {
        if (instance == null) {
            instance = new FragmentRouter();
        }
        return instance;
    }

    /**
     * Type, back colour and slide flag go to the factory unchanged; the router adds no defaults.
     */
    public BaseFragment createFragment(String type,
                                       int backColor, boolean enableSlide, FragmentHelper helper) {
        BaseFragment fragment = null;
        if (factory != null) {
            fragment = factory.createWithOptions(type, backColor, enableSlide, helper);
        }
        return fragment;
    }

    public BaseFragment createFragmentByName(String name, FragmentHelper helper) {
        BaseFragment fragment = null;
        if (factory != null) {
            fragment = factory.createByName(name, helper);
        }
        return fragment;
    }

    public BaseFragment createFragmentFromBundle(Bundle bundle) {
        BaseFragment fragment = null;
        if (factory != null) {
            fragment = factory.createFromBundle(bundle);
        }
        return fragment;
    }

    public void setFactory(FragmentFactory factory) {
        this.factory = factory;
    }

    /**
     * May return null; callers must check before creating channel pages.
     */
    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /** The page of one channel (Bundle "channelid"); the special one is for channels of type 4. */
    public interface Provider {

        androidx.fragment.app.Fragment createChannelFragment(Bundle bundle);

        androidx.fragment.app.Fragment createSpecialChannelFragment(Bundle bundle);
    }

    /**
     * Supplied by the app; each variant maps one way of describing a page onto a BaseFragment.
     */
    public interface FragmentFactory {

        BaseFragment createWithOptions(String type,
                                       int backColor, boolean enableSlide, FragmentHelper helper);

        BaseFragment createFromBundle(Bundle bundle);

        BaseFragment createByName(String name, FragmentHelper helper);

    }

}
