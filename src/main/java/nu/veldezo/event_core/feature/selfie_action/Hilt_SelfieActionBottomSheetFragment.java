package nu.veldezo.event_core.feature.selfie_action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import s4.t0_2;

import selfieaction.SelfieActionEntryPoint;

import fragment.flags.a_2;

import z8.b_2;

/**
 * Base for SelfieActionBottomSheetFragment. Both attach callbacks cast this to that class, which
 * throws for any other subclass.
 */
public abstract class Hilt_SelfieActionBottomSheetFragment extends EventBaseBottomSheetFragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SelfieActionBottomSheetFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        // Built once: later calls keep the first wrapper and flag even if the parent context
        // changes.
        if (this.contextWrapper == null) {
            Context providerContext = super.n();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper((Context)providerContext, this);
            this.usesHiltContext = a_2.a(super.n());
        }
    }

    @Override
    public final Context n() {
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
        // A null wrapper means there was no earlier attach, so the first attach always passes this
        // check.
        final boolean sameActivity = contextWrapper == null || f_2.b(contextWrapper) == activity;
        t0_2.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Set before the injection call and shared with N, so injection runs at most once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            SelfieActionEntryPoint entryPoint = (SelfieActionEntryPoint) this.g();
            SelfieActionBottomSheetFragment fragment = (SelfieActionBottomSheetFragment) this;
            entryPoint.injectSelfieActionBottomSheetFragment();
        }
    }

    @Override
    public final void N(final Context context) {
        super.N(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SelfieActionEntryPoint entryPoint = (SelfieActionEntryPoint) this.g();
            SelfieActionBottomSheetFragment fragment = (SelfieActionBottomSheetFragment) this;
            entryPoint.injectSelfieActionBottomSheetFragment();
        }
    }

    @Override
    public final LayoutInflater T(final Bundle bundle) {
        LayoutInflater inflater = super.T(bundle);
        // A fresh wrapper around the inflater is made on every call; only contextWrapper is
        // cached.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager.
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
