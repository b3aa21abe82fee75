/*
 * Connects RankingFilterFragment to Hilt's fragment component. On attach the host context is
 * wrapped once, the component comes from a lazily created FragmentComponentManager, and this
 * instance is injected at most once. That wrapper is returned by getContext and used for the
 * cloned layout inflater, and view models are built by Hilt's factory over the default one.
 */
package nu.veldezo.event_core.feature.ranking.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import rankingfilter.RankingFilterFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RankingFilterFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first initContextWrapper call and kept even after detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Stored with the wrapper; when false, getContext returns null while the base context is null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Ensures inject runs once even if both onAttach overloads fire.
     */
    public boolean isInjected = false;

    /**
     * Leaves an existing wrapper and flag untouched, so only the first attach sets them.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // On reattach, the stored wrapper's activity must equal the new one; a retained fragment
        // moved to another activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            // Casting requires the component to implement the injector and this to be a
            // RankingFilterFragment; a mismatch throws ClassCastException.
            RankingFilterFragmentInjector injector = ((RankingFilterFragmentInjector) generatedComponent());
            RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this;
            injector.inject(rankingFilterFragment);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // AndroidX calls onAttach(Activity) from here when an activity hosts the fragment, so
        // injection has typically run already and is skipped.
        super.onAttach(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            RankingFilterFragmentInjector injector = ((RankingFilterFragmentInjector) generatedComponent());
            RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this;
            injector.inject(rankingFilterFragment);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the clone receive a context that also holds this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field; the manager is built once, by the first
        // caller.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Stays null while detached unless the context fix flag keeps the wrapper available.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the superclass factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Public no-argument constructor needed for AndroidX to recreate the fragment.
     */
    public Hilt_RankingFilterFragment() {
    }

    public Hilt_RankingFilterFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
