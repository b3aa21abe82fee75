package app.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import java.util.Objects;

/**
 * Gives fragments the view-model factory of the object returned by i0().
 */
public final class FragmentViewModelFactoryProvider {
    /**
     * Throws NullPointerException with the given message instead of returning a null factory.
     */
    public final static d1_2.b_2 getViewModelFactory(Fragment fragment, String message) {
        d1_2.b_2 factory = fragment.i0().q();
        Objects.requireNonNull(factory, message);

        return factory;
    }
}
