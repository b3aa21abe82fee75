package nu.veldezo.event_core.feature.newsletter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import newsletter.NewsletterListener;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import s4.t0_2;

import fragment.flags.a_2;

import z8.b_2;

/**
 * Has only the layout-id constructor, so every subclass must pass a layout.
 */
public abstract class Hilt_NewsletterBottomSheetFragment extends EventBaseBottomSheetFragment implements b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFallback;

  public boolean componentInjected = false;

  public Hilt_NewsletterBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void M(Activity activity) {
    P = true;
    // Before inject(), so the first attach meets a null wrapper and passes; a later attach is
    // compared with the stored wrapper.
    t0_2.f(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    inject();
    // the component is only asked once, on the first attach
    if (!componentInjected) {
      // Set ahead of submit(), so a throwing submit() is not repeated on re-attach.
      componentInjected = true;
      // g() must return a NewsletterListener, otherwise ClassCastException.
      NewsletterListener listener = (NewsletterListener) g();
      NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment) this;
      listener.submit();
    }
  }

  @Override
  public final void N(Context context) {
    super.N(context);
    inject();
    // Shares componentInjected with M, so submit() runs at most once per instance, whichever path
    // attaches first.
    if (!componentInjected) {
      componentInjected = true;
      NewsletterListener listener = (NewsletterListener) g();
      NewsletterBottomSheetFragment fragment = (NewsletterBottomSheetFragment) this;
      listener.submit();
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
    if (componentManager == null) {
      // The lock is taken only while componentManager is null; the recheck stops a second f_2 from
      // being made.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.g();
  }

  public final void inject() {
    // contextWrapper and the fallback flag are both fixed by the first call.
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
