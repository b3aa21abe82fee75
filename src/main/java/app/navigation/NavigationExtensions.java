package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import navigation.NavigationExtensionsKt;

/** Navigation from the Java observers. */
public final class NavigationExtensions {

    private NavigationExtensions() {
    }

    /** {@link NavigationExtensionsKt#navigateTo}: navigates only when the current destination has the action. */
    public static void navigate(NavController navController, NavDirections directions) {
        NavigationExtensionsKt.navigateTo(navController, directions);
    }
}
