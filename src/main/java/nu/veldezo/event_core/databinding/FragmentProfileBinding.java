/*
 * Gives typed access to the profile tab's host layout: its FrameLayout root, the container for a
 * child fragment, the setup banner card and the progress bar. inflate builds the tree and hands it
 * to bind, which looks up the three views in a fixed order. bind then returns an instance, or
 * throws naming the first view it could not find. The instance only keeps references and adds no
 * behaviour of its own.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_profile: the profile tab's host: the child screen's container, the setup banner and the loader.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView profileContainer;

    @NonNull
    public final MaterialCardView setupBanner;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Stores every argument as given without checking it, so views from different trees would be
     * accepted here; bind is what guarantees they come from one root.
     */
    public FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView profileContainer, @NonNull MaterialCardView setupBanner, @NonNull ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.profileContainer = profileContainer;
        this.setupBanner = setupBanner;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container to resolve its layout parameters against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching is done separately below, so
        // bind always receives the inflated FrameLayout and not the parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in the order profileContainer, setupBanner, loadingIndicator. If more
        // than one is missing, only the first in this order is reported, because the first break
        // leaves the block with that id.
        missingId: {
            id = R.id.profileContainer;
            FragmentContainerView profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }

            id = R.id.setupBanner;
            MaterialCardView setupBanner = ViewBindings.findChildViewById(rootView, id);
            if (setupBanner == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // Fails with ClassCastException, not the missing-view error, if the layout's root is
            // not a FrameLayout.
            return new FragmentProfileBinding((FrameLayout) rootView, profileContainer, setupBanner, loadingIndicator);
        }
        // Turns the numeric id left by the break into its package:type/entry name, so the message
        // reads, for example, with id/setupBanner at the end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
