/*
 * Wires the timetable fragment into a Hilt fragment component. Attaching is the entry point: the
 * wrapper is created, then the component from the lazily made FragmentComponentManager is cast to
 * TimetableFragmentInjector and injects the concrete subclass, guarded by a flag so the two
 * onAttach overloads inject only once. Later calls to getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory reuse the same wrapper and component.
 */
package nu.veldezo.event_core.feature.timetable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import timetable.TimetableFragmentInjector;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TimetableFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the fragment-bound wrapper handed out by getContext; ensureContextWrapper fills it and
     * nothing clears it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only to create componentManager; final so every thread synchronizes on the same
     * object.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TimetableFragment() {
    }

    public Hilt_TimetableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        // The base call may already run onAttach(Activity), which injects first; then
        // ensureContextWrapper and the flag test below do nothing.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TimetableFragmentInjector injector = (TimetableFragmentInjector) generatedComponent();
            // Checks that this is the concrete fragment being injected
            TimetableFragment fragment = (TimetableFragment) this;
            injector.injectTimetableFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: attached to activity A, then retained and attached to activity B, the stored
        // wrapper resolves to A, so this throws IllegalStateException.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TimetableFragmentInjector injector = (TimetableFragmentInjector) generatedComponent();
            // Checks that this is the concrete fragment being injected
            TimetableFragment fragment = (TimetableFragment) this;
            injector.injectTimetableFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper is built around the base inflater, tying inflated views to this fragment.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Queried from the base context once; true keeps getContext returning the stored
            // wrapper even after detach.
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
        // Same instance on every call after the first.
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
