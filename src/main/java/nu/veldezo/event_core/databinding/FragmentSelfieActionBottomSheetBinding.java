/*
 * Binds a layout whose only element is the list of selfie actions: the root view itself is the
 * list, and both fields refer to it. bind checks for a null root and casts it, with no child
 * lookups.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of fragment_selfie_action_bottom_sheet: the list of selfie actions (recycler is the root).
 */
public final class FragmentSelfieActionBottomSheetBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recycler;

    /**
     * Both fields get the same object, so recycler and rootView are interchangeable.
     */
    public FragmentSelfieActionBottomSheetBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recycler = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSelfieActionBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; when attachToParent is true it must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_selfie_action_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelfieActionBottomSheetBinding bind(View rootView) {
        // Fails early with a NullPointerException whose message is "rootView", instead of a cast
        // on a null reference.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a RecyclerView.
        return new FragmentSelfieActionBottomSheetBinding((RecyclerView) rootView);
    }
}
