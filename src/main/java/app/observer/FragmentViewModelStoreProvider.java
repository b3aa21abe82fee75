package app.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

/**
 * Gives fragments the view-model store of the object returned by requireActivity().
 */
public final class FragmentViewModelStoreProvider {
    /**
     * Throws NullPointerException with the given message instead of returning a null store.
     */
    public final static ViewModelStore getViewModelStore(Fragment fragment, String message) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Objects.requireNonNull(store, message);

        return store;
    }
}
