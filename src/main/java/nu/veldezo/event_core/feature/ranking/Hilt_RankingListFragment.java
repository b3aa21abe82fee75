/*
 * Injects RankingListFragment's dependencies through Hilt's fragment component. Attaching wraps
 * the host context once, fetches the component from a lazily built FragmentComponentManager and
 * injects this instance at most once. The same wrapper backs getContext and the cloned layout
 * inflater, and view models are created by Hilt's factory wrapping the default one.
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

import ranking.RankingListFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RankingListFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first initContextWrapper call and never cleared, so it outlives detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set alongside the wrapper; while false, getContext returns null whenever the base context is
     * null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents double injection when both onAttach overloads fire for the same attach.
     */
    public boolean isInjected = false;

    /**
     * Does nothing once the wrapper exists, so repeated attaches keep the first wrapper and flag.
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
        // A wrapper from an earlier attach must belong to the same activity; reattaching a
        // retained fragment elsewhere fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            // Requires the component to implement the injector and this to be a
            // RankingListFragment; otherwise the cast throws ClassCastException.
            RankingListFragmentInjector injector = ((RankingListFragmentInjector) generatedComponent());
            RankingListFragment rankingListFragment = (RankingListFragment) this;
            injector.inject(rankingListFragment);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // When an activity hosts the fragment, AndroidX routes this call through
        // onAttach(Activity) first, so injection is normally already done and skipped here.
        super.onAttach(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            RankingListFragmentInjector injector = ((RankingListFragmentInjector) generatedComponent());
            RankingListFragment rankingListFragment = (RankingListFragment) this;
            injector.inject(rankingListFragment);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context that also carries this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field; only the first caller constructs the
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
        // Hilt's factory receives the superclass factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Public no-argument constructor, as AndroidX needs to recreate the fragment.
     */
    public Hilt_RankingListFragment() {
    }

    public Hilt_RankingListFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
