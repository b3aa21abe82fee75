/*
 * Lets the sponsor-list bottom sheet receive its dependencies on attach and routes its context,
 * inflater and ViewModel factory through one Hilt fragment component. Attaching builds a context
 * wrapper once, then casts the lazily created component to the injector and injects the concrete
 * subclass a single time. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * then return wrapped forms of what the base class gives, so views and view models see the same
 * component.
 */
package nu.veldezo.event_core.feature.sponsor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import dagger.hilt.internal.Preconditions;

import sponsor.SponsorListBottomSheetFragmentInjector;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SponsorListBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first attach and never cleared, so it stays bound to the first host; getContext
     * returns this instead of the base context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so injection happens at most once per instance, even across later attaches.
     */
    public boolean injected = false;

    public Hilt_SponsorListBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        // Under androidx the superclass call forwards to onAttach(Activity) when an activity hosts
        // the fragment, so that overload may already have injected before the flag is tested.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SponsorListBottomSheetFragmentInjector injector = (SponsorListBottomSheetFragmentInjector) generatedComponent();
            // Checks that this is the concrete fragment being injected
            SponsorListBottomSheetFragment fragment = (SponsorListBottomSheetFragment) this;
            injector.injectSponsorListBottomSheetFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper from an earlier attach belongs to another
        // activity, as with a fragment kept across recreation; on first attach the wrapper is null
        // and the check passes.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SponsorListBottomSheetFragmentInjector injector = (SponsorListBottomSheetFragmentInjector) generatedComponent();
            // Checks that this is the concrete fragment being injected
            SponsorListBottomSheetFragment fragment = (SponsorListBottomSheetFragment) this;
            injector.injectSponsorListBottomSheetFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null test under the lock stops two threads that
            // both saw null from each building a manager.
            synchronized (this.componentManagerLock) {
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
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
