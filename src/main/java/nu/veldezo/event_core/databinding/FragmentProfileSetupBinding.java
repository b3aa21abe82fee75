/*
 * Holds typed references to the profile setup screen: a ConstraintLayout root, the back and
 * start-number info buttons, a ViewPager2 and its PageIndicatorView. inflate builds the tree and
 * calls bind, which looks up the four views in order and passes them to the constructor. The
 * constructor also fills two second fields with the same pager and indicator objects, so each of
 * those views can be reached under two names.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.mylaps.eventapp.granfondohincapieseries.R;
import com.rd.PageIndicatorView;

/**
 * Binding of fragment_profile_setup: the profile setup: back, the start-number info, the pages and their dot indicator.
 */
public final class FragmentProfileSetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final ImageButton startNumberInfo;

    /**
     * The pager; viewPager below refers to this same object.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final PageIndicatorView pagerIndicator;

    /** Same as pager. */
    @NonNull
    public final ViewPager2 viewPager;

    /** Same as pagerIndicator. */
    @NonNull
    public final PageIndicatorView pageIndicator;

    /**
     * Takes only four views; the two alias fields are filled from these arguments and not from
     * separate lookups.
     */
    public FragmentProfileSetupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back, @NonNull ImageButton startNumberInfo, @NonNull ViewPager2 pager, @NonNull PageIndicatorView pagerIndicator) {
        this.rootView = rootView;
        this.back = back;
        this.startNumberInfo = startNumberInfo;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
        // Both names are assigned the same references, so settings made through viewPager or
        // pageIndicator change the very views held in pager and pagerIndicator.
        this.viewPager = pager;
        this.pageIndicator = pagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the ConstraintLayout root, not the parent, reaches
        // bind.
        View root = inflater.inflate(R.layout.fragment_profile_setup, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileSetupBinding bind(@NonNull View rootView) {
        int id;
        // Checks back, then startNumberInfo, then pager, then pagerIndicator. A break leaves id on
        // the first one that was not found.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.startNumberInfo;
            ImageButton startNumberInfo = ViewBindings.findChildViewById(rootView, id);
            if (startNumberInfo == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pagerIndicator;
            PageIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            // The two alias fields need no lookup of their own.
            return new FragmentProfileSetupBinding((ConstraintLayout) rootView, back, startNumberInfo, pager, pagerIndicator);
        }
        // Names the missing view by its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
