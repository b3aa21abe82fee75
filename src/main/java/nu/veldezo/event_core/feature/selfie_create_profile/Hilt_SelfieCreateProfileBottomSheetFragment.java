/*
 * Wires injection into the selfie create-profile bottom sheet, built on
 * EventBaseBottomSheetFragment. Both attach callbacks run initializeContext. On the first pass
 * only, they cast the component from componentManager to SelfieCreateProfileEntryPoint and inject
 * this instance as SelfieCreateProfileBottomSheetFragment. Afterwards getContext returns the
 * cached wrapper, onGetLayoutInflater wraps each inflater through FragmentComponentManager, and
 * getDefaultViewModelProviderFactory hands the superclass factory to DefaultViewModelFactories.
 */
package nu.veldezo.event_core.feature.selfie_create_profile;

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

import selfiecreateprofile.SelfieCreateProfileEntryPoint;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SelfieCreateProfileBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until initializeContext first runs and never cleared, so it outlives a detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection across both onAttach overloads; nothing resets it.
     */
    public boolean injected = false;

    public Hilt_SelfieCreateProfileBottomSheetFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        if (this.contextWrapper == null) {
            Context providerContext = super.getContext();
            // Both values are taken from the parent context at the first call; a null parent
            // context at that moment is passed straight to createContextWrapper.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(providerContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the parent context is null and disableGetContextFix is false. A true flag
        // keeps returning the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(final Activity activity) {
        // Set before the Activity check, so mCalled is already true even if that check fails.
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Only a later attach can fail: the first finds no wrapper, and a later one fails unless
        // findActivity on the cached wrapper returns this very Activity instance.
        final boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Guarded by the same flag as onAttach, so only the first attach callback injects. The flag is
        // set first, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            SelfieCreateProfileEntryPoint entryPoint = (SelfieCreateProfileEntryPoint) generatedComponent();
            SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) this;
            entryPoint.injectSelfieCreateProfileBottomSheetFragment(fragment);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // If this super call ends up in onAttach(Activity), injection happens there and the block
        // below is skipped.
        super.onAttach(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SelfieCreateProfileEntryPoint entryPoint = (SelfieCreateProfileEntryPoint) generatedComponent();
            SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) this;
            entryPoint.injectSelfieCreateProfileBottomSheetFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater passed back by super, not contextWrapper, so each inflater gets a
        // context built against this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field plus the locked second check yield a single
        // FragmentComponentManager even under concurrent first calls.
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
        // The superclass factory is passed with this fragment to DefaultViewModelFactories, whose
        // result ViewModelProvider uses when no explicit factory is given.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
