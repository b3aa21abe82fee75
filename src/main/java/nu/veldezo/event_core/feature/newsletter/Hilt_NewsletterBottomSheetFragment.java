/*
 * Hooks NewsletterBottomSheetFragment, built on EventBaseBottomSheetFragment, into Hilt injection.
 * On attach, inject() wraps the base context once, then the first attach through either overload
 * asks the lazily made FragmentComponentManager for its component and passes this fragment to
 * injectNewsletterBottomSheetFragment(). Afterwards getContext() returns the wrapper, inflated
 * views get a fragment-linked context, and view models use a Hilt-wrapped factory. The wrapper,
 * the injected flag and the context-fix flag are all written during the first attach.
 */
package nu.veldezo.event_core.feature.newsletter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import newsletter.NewsletterBottomSheetFragmentInjector;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NewsletterBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public boolean componentInjected = false;

  /**
   * The only constructor, so every subclass must pass a layout resource id through to
   * EventBaseBottomSheetFragment.
   */
  public Hilt_NewsletterBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Marked before the injector runs, so if injectNewsletterBottomSheetFragment() throws,
      // neither attach overload calls it again for this instance.
      componentInjected = true;
      // generatedComponent() must return a NewsletterBottomSheetFragmentInjector, otherwise ClassCastException.
      NewsletterBottomSheetFragmentInjector listener = (NewsletterBottomSheetFragmentInjector) generatedComponent();
      // Needs the concrete instance to be a NewsletterBottomSheetFragment; any other subclass
      // fails here with ClassCastException.
      NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment) this;
      listener.injectNewsletterBottomSheetFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    inject();
    // Shares componentInjected with onAttach, so submit() runs at most once per instance, whichever path
    // attaches first.
    if (!componentInjected) {
      componentInjected = true;
      NewsletterBottomSheetFragmentInjector listener = (NewsletterBottomSheetFragmentInjector) generatedComponent();
      NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment) this;
      listener.injectNewsletterBottomSheetFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * volatile so the unlocked null check in componentManager() sees a fully constructed manager
   * that another thread published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The lock is taken only while componentManager is null; the recheck stops a second FragmentComponentManager from
      // being made.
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

  public final void inject() {
    if (contextWrapper == null) {
      // Read only while contextWrapper is null, so the wrapper reflects whichever context was
      // attached when inject() first ran, normally from an onAttach overload after
      // super.onAttach().
      Context context = super.getContext();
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
    // Passes the base class's default factory to Hilt, so view models obtained through it can
    // receive dependencies from this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
