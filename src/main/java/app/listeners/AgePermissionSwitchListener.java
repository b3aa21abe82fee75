/*
 * Reacts to an age-permission switch toggle. Kind 0 forwards the button and new state to a
 * two-argument callback, while kind 1 and any other kind write the state into a registration
 * fragment's view model.
 */
package app.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

public final class AgePermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which handler runs.
    public final int kind;

    public final Object owner;

    public AgePermissionSwitchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Function2 callback = (Function2) owner;
                callback.invoke(compoundButton, newState);
                return;
            case 1:
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) owner;
                // Saved under the key age_permission in the SavedStateHandle, so the value is kept
                // across process recreation and can be read by that key elsewhere.
                materialRegisterFragment.getViewModel().savedStateHandle.set("age_permission", newState);
                return;
            default:
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) owner;
                // Any kind other than 0 and 1 lands here, so owner must then be a
                // VeldezoRegisterFragment.
                veldezoRegisterFragment.getViewModel().savedStateHandle.set("age_permission", newState);
                return;
        }
    }
}
