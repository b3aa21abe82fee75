package app.navigation;

import android.app.Activity;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.mylaps.eventapp.granfondohincapieseries.R;

import navigation.NavControllerExtensions;

/** Navigates the main navigation graph of an activity (its nav host fragment). */
public final class Navigator {

    private Navigator() {
    }

    public static void navigate(Activity activity, NavDirections directions) {
        NavControllerExtensions.navigateSafely(Navigation.findNavController(activity, R.id.nav_host_fragment), directions);
    }
}
