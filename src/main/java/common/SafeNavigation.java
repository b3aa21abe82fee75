package common;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import navigation.NavControllerExtensions;

/** Navigation from the Java listeners: navigates only when the current destination has the action. */
public final class SafeNavigation {

    private SafeNavigation() {
    }

    /** {@link NavControllerExtensions#navigateSafely}: navigates unless the directions' action is unknown here. */
    public static void navigate(NavController navController, NavDirections directions) {
        NavControllerExtensions.navigateSafely(navController, directions);
    }
}
