/*
 * Gives this plain Fragment Hilt injection. A component manager is created on first use under
 * double-checked locking. The host context is wrapped on attach and cached. During the first
 * attach the component, cast to ScanQrFragmentInjector, injects the ScanQrFragment subclass
 * through injectScanQrFragment. The wrapped context is then what getContext returns and what the
 * inflater uses, and the view model factory draws on the same component.
 */
package nu.veldezo.event_core.feature.qr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import callbacks.ScanQrFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ScanQrFragment extends Fragment implements GeneratedComponentManagerHolder {
   
    /**
     * Built once from the first attached context and never reset, so it outlives a detach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Snapshot taken when the wrapper is built; it controls whether getContext may return the
     * cached wrapper while the base context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so a thread seeing a non-null value outside the lock also sees the manager's
     * constructed state.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // inner check stops a second construction by a racing thread.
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

    /**
     * No-arg form for subclasses that do not pass a layout id, unlike the other constructor.
     */
    public Hilt_ScanQrFragment() {
    }

    public Hilt_ScanQrFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Idempotent: later calls see a non-null wrapper and leave both fields as first set.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null before any attach; with the fix flag set, a detached fragment still gets the old
        // wrapper back.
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
        // Both onAttach overloads can run for one attach, so the flag makes injectScanQrFragment run only
        // once.
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException unless the component implements
            // ScanQrFragmentInjector.
            ScanQrFragmentInjector listener = (ScanQrFragmentInjector) generatedComponent();
            // Checks that this instance is the expected subclass
            ScanQrFragment fragment = (ScanQrFragment) this;
            listener.injectScanQrFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // IllegalStateException if an earlier attach created the wrapper for a different activity,
        // which this instance cannot switch to.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ScanQrFragmentInjector listener = (ScanQrFragmentInjector) generatedComponent();
            // Checks that this instance is the expected subclass
            ScanQrFragment fragment = (ScanQrFragment) this;
            listener.injectScanQrFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context lets views inflated by this fragment resolve the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are created through Hilt's factory from this fragment's component, with the
        // base factory used for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
