/*
 * Wires Hilt into this bottom sheet fragment. The first call to componentManager creates the
 * manager under double-checked locking. onAttach wraps the host context once, and on the first
 * attach casts the component to RaceListFragmentInjector to inject the RaceListBottomSheetFragment
 * subclass. getContext and the cloned layout inflater then hand out the wrapped context, and the
 * default view model factory is backed by the same component.
 */
package nu.veldezo.event_core.feature.race_list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import app.racelist.RaceListFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RaceListBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
   
    /**
     * Set from the first attached context and kept afterwards, including while detached.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in componentManager publishes the manager safely between
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures inject runs a single time when both onAttach overloads are invoked for one attach.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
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

    public Hilt_RaceListBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper and the fix flag are both taken from the first attached context and not updated
     * by later calls.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach. With the fix flag set, the wrapper from the first attach is
        // still returned once the fragment is detached.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // RaceListFragmentInjector.
            RaceListFragmentInjector injector = (RaceListFragmentInjector) generatedComponent();
            // Checks that this instance is the expected subclass
            RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // IllegalStateException if a wrapper already exists for a different activity, because it
        // would otherwise keep pointing at the old one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            RaceListFragmentInjector injector = (RaceListFragmentInjector) generatedComponent();
            // Checks that this instance is the expected subclass
            RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context gives inflated views access to this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models with injected dependencies are built from this fragment's component, and the
        // base factory covers the others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
