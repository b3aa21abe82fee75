/*
 * Supplies dependency injection for the selfie fragment: on the first attach it wraps the parent
 * context, then casts the lazily built component to SelfieFragmentEntryPoint and injects this
 * instance as SelfieFragment. getContext and onGetLayoutInflater return contexts from
 * FragmentComponentManager.createContextWrapper, and the view-model factory is passed through
 * DefaultViewModelFactories. The cached wrapper, the flag read with it, the component manager and
 * the injected flag are shared by all these methods.
 */
package nu.veldezo.event_core.feature.selfie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import selfie.SelfieFragmentEntryPoint;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SelfieFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initializeContext and then kept; onAttach(Activity) compares its Activity
     * with the one being attached.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SelfieFragment() {}

    public Hilt_SelfieFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        if (this.contextWrapper == null) {
            Context providerContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(providerContext, this);
            // Read only alongside the first wrapper, so it never changes afterwards; until then it
            // is false, and a null parent context makes getContext return null.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only if the parent has no context and disableGetContextFix is false; otherwise
        // it returns the cached wrapper.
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
        // The first attach has no wrapper yet and passes. Later, a retained fragment attached to a
        // new Activity finds its wrapper pointing at the old one and fails the check.
        final boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Shared with onAttach, so injection happens once, whichever attach callback runs first. The flag
        // is set before the call, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            SelfieFragmentEntryPoint entryPoint = (SelfieFragmentEntryPoint) generatedComponent();
            SelfieFragment fragment = (SelfieFragment) this;
            entryPoint.injectSelfieFragment(fragment);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // If super.onAttach(context) calls onAttach(Activity), that call injects first and the
        // check below skips.
        super.onAttach(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SelfieFragmentEntryPoint entryPoint = (SelfieFragmentEntryPoint) generatedComponent();
            SelfieFragment fragment = (SelfieFragment) this;
            entryPoint.injectSelfieFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater itself through createContextWrapper rather than reusing
        // contextWrapper, so inflated views get a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field: the outer read avoids the lock after
        // creation, and the inner read keeps two threads from both creating a manager.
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
