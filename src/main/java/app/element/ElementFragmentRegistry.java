package app.element;

import android.os.Bundle;

import com.selveno.bdbase.fragment.BaseFragment;

/**
 * Holds the circle module's fragment factory (set by app.config.CircleModule.init) and hands
 * fragment creation on to it. Every create method returns null until a factory is set.
 */
public class ElementFragmentRegistry {

    public static ElementFragmentRegistry instance;

    /**
     * Null until a factory is set. A later setFragmentFactory replaces it.
     */
    public ElementFragmentFactory fragmentFactory;

    public static ElementFragmentRegistry getInstance() {
        if (instance == null) {
            instance = new ElementFragmentRegistry();
        }
        return instance;
    }

    public void setFragmentFactory(ElementFragmentFactory fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }

    /**
     * Returns null while no factory is set, so callers check before adding the fragment.
     */
    public BaseFragment createElementFragment(Bundle bundle) {
        return fragmentFactory == null ? null : fragmentFactory.createElementFragment(bundle);
    }

    /**
     * cacheId is passed on unchanged. The factory hands it to the fragment as argument "id".
     */
    public BaseFragment createUserFragment(String cacheId) {
        return fragmentFactory == null ? null : fragmentFactory.createUserFragment(cacheId);
    }

    public interface ElementFragmentFactory {

        /** The circle home page (element blocks and type tabs). */
        BaseFragment createElementFragment(Bundle bundle);

        /** One user's circle posts; the id is handed to the fragment as argument "id". */
        BaseFragment createUserFragment(String cacheId);
    }
}
