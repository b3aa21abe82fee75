/*
 * Supplies Hilt injection for ProfileSetupGpsFragment on top of the plain androidx Fragment, with
 * a fixed layout. The first attach wraps the host context in a FragmentContextWrapper, then asks
 * the lazily created FragmentComponentManager for the component and injects the subclass once per
 * instance. Afterwards getContext and onGetLayoutInflater return wrapped contexts, so lookups and
 * inflated views reach this fragment's component. The default ViewModel factory goes through
 * Hilt's fragment factory. Per-instance state lives in componentManager, contextWrapper and
 * injected.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.granfondohincapieseries.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import fragment.flags.FragmentGetContextFix;

import profilesetup.ProfileSetupGpsFragment_GeneratedInjector;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileSetupGpsFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Volatile because generatedComponent() reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so any later onAttach call skips injection.
     */
    public boolean injected = false;

    /**
     * Built once and kept across detach; onAttach(Activity) compares its activity with the next
     * host.
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Read only by getContext and false until the wrapper is first built.
     */
    public boolean disableGetContextFix;

    public Hilt_ProfileSetupGpsFragment() {
        // Fixes the content layout, which the base Fragment inflates in onCreateView unless the
        // subclass overrides that.
        super(R.layout.fragment_profile_setup_gps);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity; otherwise checkState
        // throws IllegalStateException instead of keeping a stale component.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Inject only once, whichever onAttach runs first.
        if (!injected) {
            injected = true;
            // The component is cast to this type's injector and this to ProfileSetupGpsFragment,
            // so any other subclass fails with ClassCastException.
            ProfileSetupGpsFragment_GeneratedInjector injector = (ProfileSetupGpsFragment_GeneratedInjector) generatedComponent();
            ProfileSetupGpsFragment fragment = (ProfileSetupGpsFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // In androidx this super call forwards to onAttach(Activity) when the host is an activity,
        // so injection usually happens there.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ProfileSetupGpsFragment_GeneratedInjector injector = (ProfileSetupGpsFragment_GeneratedInjector) generatedComponent();
            ProfileSetupGpsFragment fragment = (ProfileSetupGpsFragment) this;
            injector.inject(fragment);
        }
    }

    // Wraps the base context once, on first use.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context on each call, so inflated views get a context tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the cached component manager; its component is bound to the parent component.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read is the fast path; the locked re-check keeps two threads from each
        // building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns a cached component bound to the parent component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Without an attached context this returns null, unless the fix is disabled.
    @Override
    public final Context getContext() {
        // While detached this returns null unless the flag is set; then the cached wrapper is
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory becomes the delegate wrapped by Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
