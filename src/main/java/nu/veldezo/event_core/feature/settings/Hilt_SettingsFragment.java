/*
 * Injects the settings fragment. The first onAttach call builds the context wrapper, casts the
 * component obtained through componentManager to SettingsEntryPoint, and passes this instance,
 * cast to SettingsFragment, to injectSettingsFragment. Later calls to getContext and
 * onGetLayoutInflater see wrapped contexts, and view models come from the factory that
 * DefaultViewModelFactories builds around the superclass default.
 */
package nu.veldezo.event_core.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.SettingsEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Once set, it stays true for the instance, so re-attaching does not inject again.
     */
    public boolean injected = false;

    public Hilt_SettingsFragment() {}

    public Hilt_SettingsFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        if (this.contextWrapper == null) {
            Context providerContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(providerContext, this);
            // Evaluated once with the wrapper; a later change in the parent context does not
            // update it.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no parent context and disableGetContextFix is false.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        // After a detach, a true flag lets this return the wrapper built during the first attach.
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Example: the fragment is attached to Activity A, detached while kept alive, then
        // attached to B. findActivity on the wrapper returns A, not B, so checkState fails.
        final boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Shared with onAttach: whichever attach callback runs first injects, and only once. The flag is
        // set before the call.
        if (!this.injected) {
            this.injected = true;
            ((SettingsEntryPoint)generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // When super.onAttach(context) leads into onAttach(Activity), injection has already
        // happened there and this block does nothing.
        super.onAttach(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsEntryPoint)generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Fast path without locking once the manager exists; the locked recheck prevents racing
        // first calls from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
