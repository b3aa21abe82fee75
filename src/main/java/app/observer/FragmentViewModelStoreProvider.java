package app.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e1_2;

import java.util.Objects;

/**
 * Gives fragments the view-model store of the object returned by i0().
 */
public final class FragmentViewModelStoreProvider {
    /**
     * Throws NullPointerException with the given message instead of returning a null store.
     */
    public final static e1_2 getViewModelStore(Fragment fragment, String message) {
        e1_2 store = fragment.i0().x();
        Objects.requireNonNull(store, message);

        return store;
    }
}
