package module;

import android.os.Bundle;

import com.selveno.bdbase.fragment.BaseFragment;

import registry.FragmentRegistry;

/**
 * The live module as the circle home's "直播" tab sees it: the personal live list that the live
 * module registers in FragmentRegistry. getLivePlugin is null while the live module is not there.
 */
public class LivePluginRegistry {
    private static final LivePluginRegistry instance = new LivePluginRegistry();

    public static LivePluginRegistry getInstance() {
        return instance;
    }

    public LivePlugin getLivePlugin() {
        // The factory is checked now, but the lambda reads the registry again when called, so it
        // follows later changes there.
        return FragmentRegistry.getInstance().factory == null ? null
                : bundle -> FragmentRegistry.getInstance().createPersonalLiveList(bundle);
    }

    public interface LivePlugin {
        BaseFragment createFragment(Bundle bundle);
    }
}
