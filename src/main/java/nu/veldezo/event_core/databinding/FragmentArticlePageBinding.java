/*
 * Binds the article page layout, giving typed access to the card, the link button, the loader and
 * the title and url texts. inflate builds the layout, optionally adds it to a parent, and hands
 * the root to bind. bind checks the five children in a fixed order and returns the binding only
 * when all of them exist; the first id not found is turned into its resource name and thrown.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_article_page: an article page's title, the article card with its link, the link button and the loader.
 */
public final class FragmentArticlePageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialCardView card;
    public final MaterialButton linkButton;
    public final ProgressBar loader;
    public final TextView title;
    public final TextView url;

    public FragmentArticlePageBinding(FrameLayout rootView, MaterialCardView card, MaterialButton linkButton, ProgressBar loader, TextView title, TextView url) {
        this.rootView = rootView;
        this.card = card;
        this.linkButton = linkButton;
        this.loader = loader;
        this.title = title;
        this.url = url;
    }

    /**
     * Declared to return FrameLayout rather than View, so callers get the root's concrete type
     * without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentArticlePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params, but attaching is left to the explicit addView below,
        // so the inflated view is what reaches bind, not the parent.
        View root = inflater.inflate(R.layout.fragment_article_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArticlePageBinding bind(View rootView) {
        int id;
        // The lookups run card, linkButton, loader, title, url. With several views missing, the
        // error names the first in that order; for example, loader when loader and title are both
        // absent.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.linkButton;
            MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.url;
            TextView url = ViewBindings.findChildViewById(rootView, id);
            if (url == null) {
                break missingId;
            }
            // The root itself is not looked up but cast, so a root that is not a FrameLayout fails
            // here with a ClassCastException rather than the missing-view error.
            return new FragmentArticlePageBinding((FrameLayout) rootView, card, linkButton, loader, title, url);
        }
        // Reached only through a break, so id is the view that was null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
