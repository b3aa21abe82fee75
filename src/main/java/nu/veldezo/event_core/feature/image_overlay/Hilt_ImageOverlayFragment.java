package nu.veldezo.event_core.feature.image_overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import imageoverlay.ImageOverlayListener;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

public abstract class Hilt_ImageOverlayFragment extends Fragment implements b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean disableGetContextFallback;

  public Hilt_ImageOverlayFragment() {
    super();
  }

  public Hilt_ImageOverlayFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void M(Activity activity) {
    P = true;
    // Must stay before inject(): on the first attach contextWrapper is null so the check passes,
    // and later attaches compare against the stored wrapper.
    t0_2.f(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Marked before showOverlay(), so an exception there does not lead to a second call.
      componentInjected = true;
      // Throws ClassCastException if g() does not return an ImageOverlayListener.
      ImageOverlayListener listener = (ImageOverlayListener) g();
      ImageOverlayFragment fragment = (ImageOverlayFragment) this;
      listener.showOverlay();
    }
  }

  @Override
  public final void N(Context context) {
    // inject() reads super.n(), so the superclass call comes first.
    super.N(context);
    inject();
    if (!componentInjected) {
      componentInjected = true;
      ImageOverlayListener listener = (ImageOverlayListener) g();
      ImageOverlayFragment fragment = (ImageOverlayFragment) this;
      listener.showOverlay();
    }
  }

  @Override
  public final LayoutInflater T(Bundle savedInstanceState) {
    LayoutInflater inflater = super.T(savedInstanceState);
    // A new wrapper for each call rather than contextWrapper; views inflated from the clone get it
    // as their context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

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
    // A true flag implies a wrapper already exists, so that wrapper is returned even with no
    // current context.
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
