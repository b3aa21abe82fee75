/*
 * Wires SearchRankingFragment into Hilt's fragment component. The first attach wraps the host
 * context, pulls the component from a lazily created FragmentComponentManager and injects this
 * instance, guarded so injection runs at most once. getContext and the cloned layout inflater both
 * use that wrapper, and view models go through Hilt's factory over the default one.
 */
package nu.veldezo.event_core.feature.ranking;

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

import ranking.SearchRankingFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SearchRankingFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Lazily created by initContextWrapper and retained after detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured once with the wrapper; while false, getContext returns null when the base context
     * is null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps injection to one call when both onAttach overloads run.
     */
    public boolean isInjected = false;

    /**
     * A second call is a no-op, so the first wrapper and flag stay in place.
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
        // Null wrapper means first attach; otherwise the new activity must match the one the
        // wrapper was built on, or the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            // The component must implement the injector and this must be a SearchRankingFragment,
            // else a ClassCastException is thrown.
            SearchRankingFragmentInjector injector = ((SearchRankingFragmentInjector) generatedComponent());
            SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this;
            injector.inject(searchRankingFragment);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // AndroidX sends this call on to onAttach(Activity) when an activity hosts the fragment,
        // so isInjected is usually already true here.
        super.onAttach(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            SearchRankingFragmentInjector injector = ((SearchRankingFragmentInjector) generatedComponent());
            SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this;
            injector.inject(searchRankingFragment);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context that includes this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking with the volatile field means only the first caller builds the
        // manager.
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
        // The superclass factory is passed to Hilt's factory as the one it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Public no-argument constructor required for AndroidX to recreate the fragment.
     */
    public Hilt_SearchRankingFragment() {
    }

    public Hilt_SearchRankingFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
