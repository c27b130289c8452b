/*
 * Shared entry point that passes every fragment request to a FragmentProvider installed through
 * setFactory. The hub is created on first getInstance. Each create method returns null while no
 * provider is set, so callers must handle null.
 */
package app.fragment;

import android.os.Bundle;

import app.helper.FragmentHelper;

import com.selveno.bdbase.fragment.BaseFragment;

public class FragmentHub {

    public static FragmentHub instance;

    /**
     * Null until setFactory is called; replacing it affects later calls only.
     */
    public FragmentProvider factory;

    public static FragmentHub getInstance() {
        if (instance == null) {
            instance = new FragmentHub();
        }
        return instance;
    }

    public BaseFragment createFragment(String name,
                                       FragmentHelper helper) {
        BaseFragment fragment = null;
        if (factory != null) {
            fragment = factory.createByName(name, helper);
        }
        return fragment;
    }

    /**
     * Both bundle methods pass the same bundle, but to different provider methods,
     * createFromBundle and createFromArgs.
     */
    public BaseFragment createFromBundle(Bundle bundle) {
        BaseFragment fragment = null;
        if (factory != null) {
            fragment = factory.createFromBundle(bundle);
        }
        return fragment;
    }

    public BaseFragment createFromArgs(Bundle bundle){
        BaseFragment fragment = null;
        if (factory != null) {
            fragment = factory.createFromArgs(bundle);
        }
        return fragment;
    }

    public void setFactory(FragmentProvider factory) {
        this.factory = factory;
    }

    /**
     * Implemented outside the hub; each method may itself return null.
     */
    public interface FragmentProvider {
        BaseFragment createFromBundle(Bundle bundle);

        BaseFragment createByName(String name, FragmentHelper helper);

        BaseFragment createFromArgs(Bundle bundle);
    }

}
