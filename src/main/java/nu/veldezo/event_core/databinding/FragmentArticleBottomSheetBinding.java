/*
 * Binds the article sheet layout. inflate builds it under an optional parent, then bind looks up
 * the loader and the web view by id and returns them with the root cast to FrameLayout. A missing
 * view ends binding with a NullPointerException that names that view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_article_bottom_sheet: the article sheet's page and its loader.
 */
public final class FragmentArticleBottomSheetBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar loader;
    public final WebView webView;

    public FragmentArticleBottomSheetBinding(FrameLayout rootView, ProgressBar loader, WebView webView) {
        this.rootView = rootView;
        this.loader = loader;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentArticleBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind always receives the layout's own root;
        // the root is added by hand afterwards when asked. With attachToParent set, parent must
        // not be null.
        View root = inflater.inflate(R.layout.fragment_article_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArticleBottomSheetBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the id that
        // failed, so the code after it can name that view.
        missingId: {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; the cast needs the root to be a
            // FrameLayout.
            return new FragmentArticleBottomSheetBinding((FrameLayout) rootView, loader, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
