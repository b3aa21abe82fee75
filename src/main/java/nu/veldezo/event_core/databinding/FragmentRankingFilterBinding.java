/*
 * Holds typed references to the ranking filter screen: apply and reset buttons, a close button, a
 * loader, a list and a title under a LinearLayout root. inflate builds the tree and hands its root
 * to bind; bind can also wrap a tree that already exists. bind looks up six ids in a fixed order
 * and returns a binding with every field set, or throws naming the first id that is missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_ranking_filter: the filters of a ranking.
 */
public final class FragmentRankingFilterBinding implements ViewBinding {
    /**
     * Exposed directly and through getRoot; there is no container alias in this binding.
     */
    public final LinearLayout rootView;
    public final MaterialButton apply;
    public final ImageButton close;
    public final ProgressBar loader;
    public final RecyclerView recycler;
    public final MaterialButton reset;
    public final TextView title;

    /**
     * Each argument fills exactly one field; none are shared.
     */
    public FragmentRankingFilterBinding(LinearLayout rootView, MaterialButton apply, ImageButton close, ProgressBar loader, RecyclerView recycler, MaterialButton reset, TextView title) {
        this.rootView = rootView;
        this.apply = apply;
        this.close = close;
        this.loader = loader;
        this.recycler = recycler;
        this.reset = reset;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRankingFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRankingFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns this layout's root instead of parent, and parent still
        // provides layout params.
        View root = inflater.inflate(R.layout.fragment_ranking_filter, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRankingFilterBinding bind(View rootView) {
        int id;
        // Lookups run apply, close, loader, recycler, reset, title. If reset is missing, the first
        // four were found, id is R.id.reset and the message names reset; title is not checked.
        missingId: {
            id = R.id.apply;
            MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.reset;
            MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new FragmentRankingFilterBinding((LinearLayout) rootView, apply, close, loader, recycler, reset, title);
        }
        // getResourceName gives the full package:type/entry form for the failed id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
