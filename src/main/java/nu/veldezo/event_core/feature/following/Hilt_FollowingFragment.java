package nu.veldezo.event_core.feature.following;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.following.FollowingFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import fragment.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FollowingFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean disableGetContextFix;

  public Hilt_FollowingFragment() {
    super();
  }

  public Hilt_FollowingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Precedes inject(), so the first attach passes with a null contextWrapper; a later attach is
    // compared with the stored wrapper.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Flagged before injectFollowingFragment() runs, so if that call throws it is not retried for
      // this instance.
      componentInjected = true;
      // generatedComponent() must yield a FollowingFragmentInjector, or this cast throws ClassCastException.
      FollowingFragmentInjector listener = (FollowingFragmentInjector) generatedComponent();
      FollowingFragment fragment = (FollowingFragment) this;
      listener.injectFollowingFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    inject();
    // Shares componentInjected with onAttach, so whichever attach path comes first makes the only
    // listener call.
    if (!componentInjected) {
      componentInjected = true;
      FollowingFragmentInjector listener = (FollowingFragmentInjector) generatedComponent();
      FollowingFragment fragment = (FollowingFragment) this;
      listener.injectFollowingFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * volatile lets the unlocked check in generatedComponent() see a fully built FragmentComponentManager.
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
    return componentManager().generatedComponent();
  }

  public final void inject() {
    // Only the first call wraps super.getContext() and sets the fallback flag; later calls keep both.
    if (contextWrapper == null) {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
