package fragment.flags;

import android.content.Context;

import java.util.Set;

import support.Preconditions;

import entrypoint.EntryPointAccessor;

public final class FragmentContextFix {

    public interface FragmentContextFlag {
        Set<Boolean> getFlagValues();
    }

    /**
     * Reads the bound flag values through the entry point for this context.
     */
    public static boolean isGetContextFixEnabled(Context context) {
        FragmentContextFlag fragmentContextFlag = (FragmentContextFlag) EntryPointAccessor.get(context, FragmentContextFlag.class);
        Set<Boolean> values = fragmentContextFlag.getFlagValues();
        // At most one binding of the flag is allowed.
        Preconditions.checkState(values.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // Without a bound flag the default is true
        if (values.isEmpty()) {
            return true;
        }
        // Exactly one bound value decides the result.
        return values.iterator().next().booleanValue();
    }
}
