/*
 * Asks Hilt's singleton component, through an entry point reached from the application context,
 * whether the fragment getContext fix is disabled.
 */
package fragment.flags;

import android.content.Context;

import java.util.Set;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix.DisableFragmentGetContextFix;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.Preconditions;

public final class FragmentGetContextFix {

    /**
     * Reads the {@code @DisableFragmentGetContextFix} multibinding that Hilt declares in the
     * singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface FragmentContextFlag {
        @DisableFragmentGetContextFix
        Set<Boolean> getFlagValues();
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        FragmentContextFlag fragmentContextFlag = EntryPointAccessors.fromApplication(context, FragmentContextFlag.class);
        Set<Boolean> values = fragmentContextFlag.getFlagValues();
        // Being a set, the multibinding holds two values only when both true and false are bound;
        // that case fails here instead of one value being picked.
        Preconditions.checkState(values.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // Without a bound flag the default is true
        if (values.isEmpty()) {
            return true;
        }
        // With exactly one bound value, that value is the answer.
        return values.iterator().next().booleanValue();
    }
}
