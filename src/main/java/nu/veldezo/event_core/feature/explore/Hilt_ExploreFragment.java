package nu.veldezo.event_core.feature.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import explore.ExploreListener;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

public abstract class Hilt_ExploreFragment extends Fragment implements b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean disableGetContextFallback;

  public Hilt_ExploreFragment() {
    super();
  }

  public Hilt_ExploreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void M(Activity activity) {
    P = true;
    // Checked before inject(), so it only sees a wrapper from an earlier attach; on the first
    // attach contextWrapper is null and the condition holds.
    t0_2.f(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Set before the listener call, so a throwing onExploreUpdated() is not retried on a later
      // attach.
      componentInjected = true;
      // Throws ClassCastException unless g() returns an ExploreListener.
      ExploreListener listener = (ExploreListener) g();
      ExploreFragment fragment = (ExploreFragment) this;
      listener.onExploreUpdated();
    }
  }

  @Override
  public final void N(Context context) {
    // Runs before inject(), which reads super.n() to build the wrapper.
    super.N(context);
    inject();
    if (!componentInjected) {
      componentInjected = true;
      ExploreListener listener = (ExploreListener) g();
      ExploreFragment fragment = (ExploreFragment) this;
      listener.onExploreUpdated();
    }
  }

  @Override
  public final LayoutInflater T(Bundle savedInstanceState) {
    LayoutInflater inflater = super.T(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object g() {
    // Double-checked: the second test under the lock stops two threads from each building an f_2.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.g();
  }

  public final void inject() {
    if (contextWrapper == null) {
      Context context = super.n();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      disableGetContextFallback = a_2.a(super.n());
    }
  }

  @Override
  public final Context n() {
    // The flag is only set together with the wrapper, so a true flag returns the wrapper even when
    // super.n() is null.
    if (super.n() == null && !disableGetContextFallback) {
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public final d1_2.b_2 q() {
    return x8.a_2.b(this, super.q());
  }
}
