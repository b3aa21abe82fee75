package app.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

/**
 * Gives fragments the view-model factory of the object returned by requireActivity().
 */
public final class FragmentViewModelFactoryProvider {
    /**
     * Throws NullPointerException with the given message instead of returning a null factory.
     */
    public final static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String message) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Objects.requireNonNull(factory, message);

        return factory;
    }
}
