/*
 * Provides injection for the appearance settings fragment. Attach callbacks create the context
 * wrapper once. On the first attach, they cast the component from componentManager to
 * SettingsAppearanceEntryPoint and inject this instance as SettingsAppearanceFragment. getContext
 * returns the wrapper, onGetLayoutInflater wraps each inflater through FragmentComponentManager,
 * and getDefaultViewModelProviderFactory wraps the superclass factory; all of these share the
 * lazily created component manager.
 */
package nu.veldezo.event_core.feature.settings.appearance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import appearance.SettingsAppearanceEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SettingsAppearanceFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the context that getContext hands out; onAttach(Activity) also uses it to recognise
     * which Activity the instance was first attached to.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile for the double-checked read in componentManager; created at most once under
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SettingsAppearanceFragment() {}

    public Hilt_SettingsAppearanceFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        // Runs once; afterwards both contextWrapper and disableGetContextFix keep their first values.
        if (this.contextWrapper == null) {
            Context providerContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(providerContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With disableGetContextFix true, the cached wrapper is returned even after the parent context
        // becomes null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists, and on any later attach to the same
        // Activity; a different Activity fails checkState with the message below.
        final boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Comes after the check, so the check inspects the wrapper from an earlier attach rather
        // than one just built for this Activity.
        this.initializeContext();
        // One injection per instance across both attach callbacks. The flag is set first, so a failed injection
        // is not retried.
        if (!this.injected) {
            this.injected = true;
            SettingsAppearanceEntryPoint entryPoint = (SettingsAppearanceEntryPoint) generatedComponent();
            SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) this;
            entryPoint.injectSettingsAppearanceFragment(fragment);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // If the superclass routes this to onAttach(Activity), that overload injects and the flag
        // makes this block a no-op.
        super.onAttach(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SettingsAppearanceEntryPoint entryPoint = (SettingsAppearanceEntryPoint) generatedComponent();
            SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) this;
            entryPoint.injectSettingsAppearanceFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Only racing first callers take the lock; the recheck inside keeps them from creating
            // two managers.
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
