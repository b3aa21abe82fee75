/*
 * Binds the event filter layout, a LinearLayout, to its reset button, the RecyclerView of filter
 * rows and the apply button. inflate creates the tree and passes it to bind. bind looks the three
 * up in that order and either returns them together or throws for the first id not found.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_event_filter: the reset button, the filter rows and the apply button.
 */
public final class FragmentEventFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton reset;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton applyButton;

    public FragmentEventFilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton reset, @NonNull RecyclerView recyclerView, @NonNull MaterialButton applyButton) {
        this.rootView = rootView;
        this.reset = reset;
        this.recyclerView = recyclerView;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment is done manually afterwards, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_event_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentEventFilterBinding bind(@NonNull View rootView) {
        int id;
        // With reset present but recyclerView absent, id is R.id.recyclerView at the break and
        // applyButton is never searched. The message then names id/recyclerView.
        missingId: {
            id = R.id.reset;
            MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.applyButton;
            MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
            return new FragmentEventFilterBinding((LinearLayout) rootView, reset, recyclerView, applyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
