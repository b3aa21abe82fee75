package nu.veldezo.event_core.feature.following;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import app.following.FollowingListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

public abstract class Hilt_FollowingFragment extends Fragment implements b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean disableGetContextFallback;

  public Hilt_FollowingFragment() {
    super();
  }

  public Hilt_FollowingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void M(Activity activity) {
    P = true;
    // Precedes inject(), so the first attach passes with a null contextWrapper; a later attach is
    // compared with the stored wrapper.
    t0_2.f(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Flagged before onFollowingUpdated() runs, so if that call throws it is not retried for
      // this instance.
      componentInjected = true;
      // g() must yield a FollowingListener, or this cast throws ClassCastException.
      FollowingListener listener = (FollowingListener) g();
      FollowingFragment fragment = (FollowingFragment) this;
      listener.onFollowingUpdated();
    }
  }

  @Override
  public final void N(Context context) {
    super.N(context);
    inject();
    // Shares componentInjected with M, so whichever attach path comes first makes the only
    // listener call.
    if (!componentInjected) {
      componentInjected = true;
      FollowingListener listener = (FollowingListener) g();
      FollowingFragment fragment = (FollowingFragment) this;
      listener.onFollowingUpdated();
    }
  }

  @Override
  public final LayoutInflater T(Bundle savedInstanceState) {
    LayoutInflater inflater = super.T(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  /**
   * volatile lets the unlocked check in g() see a fully built f_2.
   */
  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object g() {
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
    // Only the first call wraps super.n() and sets the fallback flag; later calls keep both.
    if (contextWrapper == null) {
      Context context = super.n();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      disableGetContextFallback = a_2.a(super.n());
    }
  }

  @Override
  public final Context n() {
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
