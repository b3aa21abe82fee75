/*
 * Injects RankingInfoBottomSheetFragment's dependencies through Hilt's fragment component. On
 * attach it wraps the host context once, then asks the lazily built FragmentComponentManager for
 * its component and injects itself at most once per instance. That wrapper is what getContext
 * returns and what the layout inflater is cloned into, and view models come from Hilt's factory
 * layered over the default one.
 */
package nu.veldezo.event_core.feature.ranking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import ranking.RankingInfoBottomSheetFragmentInjector;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RankingInfoBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
    /**
     * Built lazily by initContextWrapper and kept afterwards, including after detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read only when the wrapper is first built; while false, getContext yields null once the base
     * context is gone.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stops a second inject when both onAttach overloads run during one attach.
     */
    public boolean isInjected = false;

    /**
     * Forwards the layout resource to the base bottom sheet unchanged.
     */
    public Hilt_RankingInfoBottomSheetFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Idempotent: once the wrapper exists, later calls change neither it nor the flag.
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
        // Passes on first attach or when reattaching to the same activity; a retained fragment
        // moved to another activity would keep a wrapper bound to the old one, so the check fails
        // instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            // Both casts are preconditions: the component must implement the injector, and this
            // instance must be a RankingInfoBottomSheetFragment, or a ClassCastException is
            // thrown.
            RankingInfoBottomSheetFragmentInjector injector = ((RankingInfoBottomSheetFragmentInjector) generatedComponent());
            RankingInfoBottomSheetFragment rankingInfoBottomSheetFragment = (RankingInfoBottomSheetFragment) this;
            injector.inject(rankingInfoBottomSheetFragment);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // AndroidX Fragment.onAttach(Context) forwards to onAttach(Activity) when an activity
        // hosts it, so on that path injection has already happened and isInjected skips it here.
        super.onAttach(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            RankingInfoBottomSheetFragmentInjector injector = ((RankingInfoBottomSheetFragmentInjector) generatedComponent());
            RankingInfoBottomSheetFragment rankingInfoBottomSheetFragment = (RankingInfoBottomSheetFragment) this;
            injector.inject(rankingInfoBottomSheetFragment);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but its context also carries this fragment, for
        // views inflated from it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * @return The manager of the fragment component to be used by injected fragments.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking over the volatile field: only the first caller builds the
        // manager, later callers skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * @return The fragment component to be used by injected fragments.
     */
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
        // The superclass factory is handed to Hilt's fragment factory as the one it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
