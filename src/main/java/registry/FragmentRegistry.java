package registry;

import android.os.Bundle;

import com.selveno.bdbase.fragment.BaseFragment;

/**
 * Holds the live module's fragment factory (set by live.ui.ConfigManager.init) and hands fragment
 * creation on to it. Every create method returns null until a factory is set.
 */
public class FragmentRegistry {

    public static FragmentRegistry instance;

    public LiveFragmentFactory factory;

    /**
     * Created on first use; the factory set on it is what every later create sees.
     */
    public static FragmentRegistry getInstance() {
        if (instance == null) {
            instance = new FragmentRegistry();
        }
        return instance;
    }

    /**
     * Replaces any earlier factory; null makes both create methods return null again.
     */
    public void setFactory(LiveFragmentFactory factory) {
        this.factory = factory;
    }

    public BaseFragment createPersonalLiveList(Bundle arguments) {
        // Null while no factory is set, so callers must check before adding the fragment.
        return factory == null ? null : factory.createPersonalLiveList(arguments);
    }

    public BaseFragment createOfficialLiveElements(Bundle arguments) {
        return factory == null ? null : factory.createOfficialLiveElements(arguments);
    }

    public interface LiveFragmentFactory {

        /** The personal anchors' live rooms. */
        BaseFragment createPersonalLiveList(Bundle arguments);

        /** The official live page (element blocks above the previews). */
        BaseFragment createOfficialLiveElements(Bundle arguments);
    }
}
