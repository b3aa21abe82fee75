/*
 * Wires NotificationsFragment into Hilt. The attach path runs super.onAttach(), then inject() to
 * build and cache a wrapper around the base context, then, on the first attach only, fetches the
 * generated component through componentManager() and passes this fragment to
 * injectNotificationsFragment(). Later calls to getContext() return that cached wrapper,
 * onGetLayoutInflater() gives each inflater a fragment-linked context, and
 * getDefaultViewModelProviderFactory() hands the stock factory to Hilt.
 */
package nu.veldezo.event_core.feature.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import notifications.NotificationsFragmentInjector;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NotificationsFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Shared by both onAttach overloads, so the injector is called at most once per instance,
   * whichever overload runs first; nothing here resets it.
   */
  public boolean componentInjected = false;

  /**
   * Stays false until inject() first runs; getContext() reads it to decide whether a null base
   * context still yields the cached wrapper.
   */
  public boolean disableGetContextFix;

  public Hilt_NotificationsFragment() {
    super();
  }

  public Hilt_NotificationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the activity behind the first wrapper with the new one; reattaching to a different
    // activity throws IllegalStateException instead of reusing a wrapper built for the old one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Set before injectNotificationsFragment(), so a failure there is not retried on re-attach.
      componentInjected = true;
      // Throws ClassCastException unless generatedComponent() returns a NotificationsFragmentInjector.
      NotificationsFragmentInjector listener = (NotificationsFragmentInjector) generatedComponent();
      NotificationsFragment fragment = (NotificationsFragment) this;
      listener.injectNotificationsFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Kept ahead of inject(), which reads super.getContext() to build the wrapper.
    super.onAttach(context);
    inject();
    if (!componentInjected) {
      componentInjected = true;
      NotificationsFragmentInjector listener = (NotificationsFragmentInjector) generatedComponent();
      NotificationsFragment fragment = (NotificationsFragment) this;
      listener.injectNotificationsFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * volatile, so a thread that skips the lock in generatedComponent() sees a finished FragmentComponentManager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final FragmentComponentManager componentManager() {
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
    // Goes through componentManager(), so the first call here also creates the manager before the
    // component is fetched.
    return componentManager().generatedComponent();
  }

  public final void inject() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // The cast assumes createContextWrapper returns a
      // ViewComponentManager.FragmentContextWrapper tying the attached context to this fragment.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass's default factory to Hilt, whose result is the factory
    // ViewModelProvider uses for this fragment when none is given.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
