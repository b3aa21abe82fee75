package nu.veldezo.event_core.feature.selfie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import s4.t0_2;

import selfie.SelfieFragmentEntryPoint;

import fragment.flags.a_2;

import z8.b_2;

/**
 * Base for SelfieFragment only: both attach paths cast this to SelfieFragment, which throws for
 * any other subclass.
 */
public abstract class Hilt_SelfieFragment extends Fragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SelfieFragment() {}

    public Hilt_SelfieFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        if (this.contextWrapper == null) {
            Context providerContext = super.n();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper((Context)providerContext, this);
            this.usesHiltContext = a_2.a(super.n());
        }
    }

    @Override
    public final Context n() {
        // Returns null only if the parent has no context and usesHiltContext is false; otherwise
        // it returns the cached wrapper.
        if (super.n() == null && !this.usesHiltContext) {
            return null;
        }
        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final void M(final Activity activity) {
        P = true;
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // True on first attach, or when the existing wrapper resolves to this very Activity
        // instance.
        final boolean sameActivity = contextWrapper == null || f_2.b(contextWrapper) == activity;
        t0_2.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Shared with N, so injection happens once, whichever attach callback runs first. The flag
        // is set before the call, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            SelfieFragmentEntryPoint entryPoint = (SelfieFragmentEntryPoint) this.g();
            SelfieFragment fragment = (SelfieFragment) this;
            entryPoint.injectSelfieFragment();
        }
    }

    @Override
    public final void N(final Context context) {
        super.N(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SelfieFragmentEntryPoint entryPoint = (SelfieFragmentEntryPoint) this.g();
            SelfieFragment fragment = (SelfieFragment) this;
            entryPoint.injectSelfieFragment();
        }
    }

    @Override
    public final LayoutInflater T(final Bundle bundle) {
        LayoutInflater inflater = super.T(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // The volatile field lets the unlocked read see a fully built manager, and the lock
        // ensures only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final d1_2.b_2 q() {
        return x8.a_2.b(this, super.q());
    }
}
