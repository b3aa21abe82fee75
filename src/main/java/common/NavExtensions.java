package common;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import navigation.NavControllerExtensions;

/** Java entry to the navigation extensions: navigates only when the current destination has the action. */
public final class NavExtensions {

    private NavExtensions() {
    }

    public static void navigate(NavController navController, NavDirections directions) {
        NavControllerExtensions.navigateSafely(navController, directions);
    }
}
