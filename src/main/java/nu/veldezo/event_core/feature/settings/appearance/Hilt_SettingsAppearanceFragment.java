package nu.veldezo.event_core.feature.settings.appearance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import appearance.SettingsAppearanceEntryPoint;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

/**
 * Base for SettingsAppearanceFragment. Both attach callbacks cast this to that class, which throws
 * for any other subclass.
 */
public abstract class Hilt_SettingsAppearanceFragment extends Fragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SettingsAppearanceFragment() {}

    public Hilt_SettingsAppearanceFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initializeContext() {
        // Runs once; afterwards both contextWrapper and usesHiltContext keep their first values.
        if (this.contextWrapper == null) {
            Context providerContext = super.n();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper((Context)providerContext, this);
            this.usesHiltContext = a_2.a(super.n());
        }
    }

    @Override
    public final Context n() {
        // With usesHiltContext true, the cached wrapper is returned even after the parent context
        // becomes null.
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
        // Identity comparison: the wrapper must resolve to the very same Activity instance, unless
        // no wrapper exists yet.
        final boolean sameActivity = contextWrapper == null || f_2.b(contextWrapper) == activity;
        t0_2.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // One injection per instance across M and N. The flag is set first, so a failed injection
        // is not retried.
        if (!this.injected) {
            this.injected = true;
            SettingsAppearanceEntryPoint entryPoint = (SettingsAppearanceEntryPoint) this.g();
            SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) this;
            entryPoint.injectSettingsAppearanceFragment();
        }
    }

    @Override
    public final void N(final Context context) {
        super.N(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            SettingsAppearanceEntryPoint entryPoint = (SettingsAppearanceEntryPoint) this.g();
            SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) this;
            entryPoint.injectSettingsAppearanceFragment();
        }
    }

    @Override
    public final LayoutInflater T(final Bundle bundle) {
        LayoutInflater inflater = super.T(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // The volatile field makes the unlocked first check see a fully built manager. The second
        // check under the lock prevents a duplicate.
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
