/*
 * Adds injection wiring on top of EventBaseBottomSheetFragment for the selfie action sheet. The
 * first attach callback creates the context wrapper through initializeContext, casts the component
 * from componentManager to SelfieActionEntryPoint and injects this instance as
 * SelfieActionBottomSheetFragment. getContext and onGetLayoutInflater serve wrapped contexts, and
 * getDefaultViewModelProviderFactory routes the superclass factory through
 * DefaultViewModelFactories.
 */
package nu.veldezo.event_core.feature.selfie_action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import dagger.hilt.internal.Preconditions;

import selfieaction.SelfieActionEntryPoint;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SelfieActionBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads. Once true it is never reset, so a detached and
     * re-attached instance is not injected again.
     */
    public boolean injected = false;

    /**
     * This is the only constructor, so every subclass passes a layout id through to
     * EventBaseBottomSheetFragment.
     */
    public Hilt_SelfieActionBottomSheetFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        // Guarded by the null check, so the wrapper and disableGetContextFix both come from the
        // parent context of the first call only.
        if (this.contextWrapper == null) {
            Context providerContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(providerContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // disableGetContextFix is false before initialization, so a call with no parent context
        // returns null without creating a wrapper. After a detach, a true flag returns the old
        // wrapper.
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
        // A null wrapper means this is the first attach. Otherwise the Activity found from the
        // wrapper must be the same object as the new one, so re-attaching a kept instance
        // elsewhere fails.
        final boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Set before the injection call and shared with onAttach, so injection runs at most once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            SelfieActionEntryPoint entryPoint = (SelfieActionEntryPoint) generatedComponent();
            SelfieActionBottomSheetFragment fragment = (SelfieActionBottomSheetFragment) this;
            entryPoint.injectSelfieActionBottomSheetFragment(fragment);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SelfieActionEntryPoint entryPoint = (SelfieActionEntryPoint) generatedComponent();
            // The cast needs the concrete class to be SelfieActionBottomSheetFragment; any other
            // subclass throws ClassCastException here.
            SelfieActionBottomSheetFragment fragment = (SelfieActionBottomSheetFragment) this;
            entryPoint.injectSelfieActionBottomSheetFragment(fragment);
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
            // The second null check under componentLock keeps creation to one manager when threads
            // race, and the volatile write publishes it to readers that skip the lock.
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
