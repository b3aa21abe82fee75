package util;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import navigation.NavControllerExtensions;

/** The navigation extensions under the name FragmentClickListener calls them by. */
public final class NavigationExtensionsKt {
    private NavigationExtensionsKt() {
    }

    /** {@link NavControllerExtensions#navigateSafely}: navigates unless the directions' action is unknown here. */
    public static void navigate(NavController navController, NavDirections directions) {
        NavControllerExtensions.navigateSafely(navController, directions);
    }
}
