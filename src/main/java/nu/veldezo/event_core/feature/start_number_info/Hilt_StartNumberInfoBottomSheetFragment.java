/*
 * Injects the start-number-info bottom sheet when it attaches and makes its context, layout
 * inflater and default ViewModel factory resolve through a Hilt fragment component. Whichever
 * onAttach overload runs first builds the context wrapper, fetches the component from a lazily
 * created FragmentComponentManager and injects the concrete subclass; the injected flag keeps the
 * second overload from repeating that. The wrapper, the manager and the flag are per-instance
 * state shared by all the overrides.
 */
package nu.veldezo.event_core.feature.start_number_info;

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

import startnumber.StartNumberInfoBottomSheetFragmentInjector;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_StartNumberInfoBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from the base context when the wrapper is first built; while false, getContext gives
     * null once the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so a thread taking the unlocked path in componentManager sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_StartNumberInfoBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The flag is set before this cast and the injection, so if either throws, the
            // fragment is not injected again on a later attach.
            StartNumberInfoBottomSheetFragmentInjector injector = (StartNumberInfoBottomSheetFragmentInjector) generatedComponent();
            // Checks that this is the concrete fragment being injected
            StartNumberInfoBottomSheetFragment fragment = (StartNumberInfoBottomSheetFragment) this;
            injector.injectStartNumberInfoBottomSheetFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            StartNumberInfoBottomSheetFragmentInjector injector = (StartNumberInfoBottomSheetFragmentInjector) generatedComponent();
            // Checks that this is the concrete fragment being injected
            StartNumberInfoBottomSheetFragment fragment = (StartNumberInfoBottomSheetFragment) this;
            injector.injectStartNumberInfoBottomSheetFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone see a context wrapped around this fragment, which lets
        // view-level injection reach the fragment component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext because this class's getContext calls ensureContextWrapper and
            // would loop.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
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
        // Delegates to the manager; onAttach casts the returned object to the injector interface.
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false, so a null base context returns null
        // instead of building a wrapper around null.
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
