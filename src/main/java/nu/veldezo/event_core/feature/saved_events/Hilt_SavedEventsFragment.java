/*
 * Injects SavedEventsFragment through Hilt's fragment component. Attaching wraps the host context
 * once, retrieves the component from a lazily built FragmentComponentManager and injects this
 * instance at most once. getContext returns that wrapper, the layout inflater is cloned into it,
 * and view models come from Hilt's factory over the default one.
 */
package nu.veldezo.event_core.feature.saved_events;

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

import savedevents.SavedEventsFragmentInjector;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SavedEventsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by initContextWrapper and never reset, so it survives detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured with the wrapper; when false, getContext returns null as soon as the base context
     * is null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Limits injection to one call when both onAttach overloads run for an attach.
     */
    public boolean isInjected = false;

    /**
     * No-op after the first successful call, keeping the original wrapper and flag.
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
        // Reattaching is allowed only to the activity the existing wrapper was made for; any other
        // activity fails the check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            // The component has to implement the injector and this has to be a
            // SavedEventsFragment, or the cast throws ClassCastException.
            SavedEventsFragmentInjector injector = ((SavedEventsFragmentInjector) generatedComponent());
            SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this;
            injector.inject(savedEventsFragment);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // With an activity host, AndroidX invokes onAttach(Activity) from this call first, so
        // isInjected is normally set already.
        super.onAttach(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            SavedEventsFragmentInjector injector = ((SavedEventsFragmentInjector) generatedComponent());
            SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this;
            injector.inject(savedEventsFragment);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context carries this fragment, so views inflated from it can reach it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking over the volatile field: only the first caller builds the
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
        // Hilt's fragment factory wraps the superclass factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Public no-argument constructor that AndroidX uses to recreate the fragment.
     */
    public Hilt_SavedEventsFragment() {
    }

    public Hilt_SavedEventsFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
