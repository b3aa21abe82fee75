/*
 * Connects ImageOverlayFragment to Hilt injection. Either onAttach overload calls
 * super.onAttach(), then inject() builds the context wrapper once, and the first attach casts the
 * generated component to ImageOverlayFragmentInjector and hands it this fragment. The component
 * comes from a FragmentComponentManager created lazily under a lock. getContext(), the layout
 * inflater and the default ViewModel factory each go through Hilt wrappers. The wrapper stays
 * bound to the first activity, so a later attach to another activity is rejected.
 */
package nu.veldezo.event_core.feature.image_overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import imageoverlay.ImageOverlayFragmentInjector;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ImageOverlayFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by inject() from the attached context, then returned by getContext() for the rest
   * of this instance's life, even after detach when disableGetContextFix is true.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean disableGetContextFix;

  public Hilt_ImageOverlayFragment() {
    super();
  }

  public Hilt_ImageOverlayFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet; on a later attach the wrapper's
    // activity must be this same activity, or IllegalStateException is thrown before any
    // injection.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Marked before injectImageOverlayFragment(), so an exception there does not lead to a second call.
      componentInjected = true;
      // Throws ClassCastException if generatedComponent() does not return an ImageOverlayFragmentInjector.
      ImageOverlayFragmentInjector listener = (ImageOverlayFragmentInjector) generatedComponent();
      // Fails with ClassCastException unless the concrete subclass is ImageOverlayFragment.
      ImageOverlayFragment fragment = (ImageOverlayFragment) this;
      listener.injectImageOverlayFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // inject() reads super.getContext(), so the superclass call comes first.
    super.onAttach(context);
    inject();
    if (!componentInjected) {
      componentInjected = true;
      ImageOverlayFragmentInjector listener = (ImageOverlayFragmentInjector) generatedComponent();
      ImageOverlayFragment fragment = (ImageOverlayFragment) this;
      listener.injectImageOverlayFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater, separate from the cached contextWrapper,
    // so views inflated with it get a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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
    return componentManager().generatedComponent();
  }

  public final void inject() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: before any attach, super.getContext() is null and the flag is still false, so null
    // is returned; once inject() has stored a true flag, the wrapper is returned even after the
    // fragment is detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
