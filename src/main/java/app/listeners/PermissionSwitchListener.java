/*
 * Reacts to a permission switch toggle. Kind 0 passes the button and checked state to a
 * two-argument callback, while kind 1 and any other kind pass the state to setPermission on a
 * registration fragment's view model.
 */
package app.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which handler runs.
    public final int kind;

    public final Object owner;

    public PermissionSwitchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // owner must be a non-null Function2 here; its return value is ignored.
                Function2 callback = (Function2) owner;
                callback.invoke(compoundButton, checked);
                return;
            case 1:
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) owner;
                materialRegisterFragment.getViewModel().setPermission(checked);
                return;
            // Every kind above 1, and any negative kind, falls through to the Veldezo fragment.
            default:
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) owner;
                veldezoRegisterFragment.getViewModel().setPermission(checked);
                return;
        }
    }
}
