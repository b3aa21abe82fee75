package nu.veldezo.event_core.feature.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import notifications.NotificationsListener;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

public abstract class Hilt_NotificationsFragment extends Fragment implements b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean disableGetContextFallback;

  public Hilt_NotificationsFragment() {
    super();
  }

  public Hilt_NotificationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void M(Activity activity) {
    P = true;
    // Reads contextWrapper before inject() fills it, so the first attach passes and a re-attach is
    // compared with the stored wrapper.
    t0_2.f(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Set before loadNotifications(), so a failure there is not retried on re-attach.
      componentInjected = true;
      // Throws ClassCastException unless g() returns a NotificationsListener.
      NotificationsListener listener = (NotificationsListener) g();
      NotificationsFragment fragment = (NotificationsFragment) this;
      listener.loadNotifications();
    }
  }

  @Override
  public final void N(Context context) {
    // Kept ahead of inject(), which reads super.n() to build the wrapper.
    super.N(context);
    inject();
    if (!componentInjected) {
      componentInjected = true;
      NotificationsListener listener = (NotificationsListener) g();
      NotificationsFragment fragment = (NotificationsFragment) this;
      listener.loadNotifications();
    }
  }

  @Override
  public final LayoutInflater T(Bundle savedInstanceState) {
    LayoutInflater inflater = super.T(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  /**
   * volatile, so a thread that skips the lock in g() sees a finished f_2.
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
    if (contextWrapper == null) {
      Context context = super.n();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      disableGetContextFallback = a_2.a(super.n());
    }
  }

  @Override
  public final Context n() {
    // With no context and the flag false, returns null; with the flag true, returns the wrapper
    // from the first inject().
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
