package nu.veldezo.event_core.feature.selfie_create_profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import s4.t0_2;

import selfiecreateprofile.SelfieCreateProfileEntryPoint;

import fragment.flags.a_2;

import z8.b_2;

/**
 * Base for SelfieCreateProfileBottomSheetFragment. The attach callbacks cast this to that class,
 * which throws for any other subclass.
 */
public abstract class Hilt_SelfieCreateProfileBottomSheetFragment extends EventBaseBottomSheetFragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SelfieCreateProfileBottomSheetFragment(final int contentLayoutId) {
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
        // Null only when the parent context is null and usesHiltContext is false. A true flag
        // keeps returning the cached wrapper.
        if (super.n() == null && !this.usesHiltContext) {
            return null;
        }
        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final void M(final Activity activity) {
        // Set before the Activity check, so P is already true even if that check fails.
        P = true;
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        final boolean sameActivity = contextWrapper == null || f_2.b(contextWrapper) == activity;
        t0_2.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Guarded by the same flag as N, so only the first attach callback injects. The flag is
        // set first, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            SelfieCreateProfileEntryPoint entryPoint = (SelfieCreateProfileEntryPoint) this.g();
            SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) this;
            entryPoint.injectSelfieCreateProfileBottomSheetFragment();
        }
    }

    @Override
    public final void N(final Context context) {
        super.N(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SelfieCreateProfileEntryPoint entryPoint = (SelfieCreateProfileEntryPoint) this.g();
            SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) this;
            entryPoint.injectSelfieCreateProfileBottomSheetFragment();
        }
    }

    @Override
    public final LayoutInflater T(final Bundle bundle) {
        LayoutInflater inflater = super.T(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // Lazy, thread-safe creation: the volatile field plus the lock gives exactly one manager
        // per fragment.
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
