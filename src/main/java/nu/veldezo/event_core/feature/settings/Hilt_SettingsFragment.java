package nu.veldezo.event_core.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import app.settings.SettingsEntryPoint;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

/**
 * Base for SettingsFragment. Injection casts this to SettingsFragment, which throws
 * ClassCastException for any other subclass.
 */
public abstract class Hilt_SettingsFragment extends Fragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SettingsFragment() {}

    public Hilt_SettingsFragment(final int contentLayoutId) {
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
        // Null only when there is no parent context and usesHiltContext is false.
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
        // Passes on first attach, when no wrapper exists yet, or when the wrapper resolves to this
        // same Activity.
        final boolean sameActivity = contextWrapper == null || f_2.b(contextWrapper) == activity;
        t0_2.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Shared with N: whichever attach callback runs first injects, and only once. The flag is
        // set before the call.
        if (!this.injected) {
            this.injected = true;
            ((SettingsEntryPoint)this.g()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final void N(final Context context) {
        // The parent attach runs before the wrapper is built and before injection.
        super.N(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsEntryPoint)this.g()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater T(final Bundle bundle) {
        LayoutInflater inflater = super.T(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // Double-checked locking on the volatile field; componentLock guards only the creation.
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
