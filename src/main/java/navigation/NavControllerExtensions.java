package navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

/** The navigation extensions under the name the Java listeners call them by. */
public final class NavControllerExtensions {
    private NavControllerExtensions() {
    }

    /** {@link NavigationExtensionsKt#navigateSafe}: navigates unless the directions' action is unknown here. */
    public static void navigateSafely(NavController navController, NavDirections directions) {
        NavigationExtensionsKt.navigateSafe(navController, directions);
    }

    /** The same as {@link #navigateSafely}, under the name RegisterActionClickListener calls. */
    public static void navigate(NavController navController, NavDirections directions) {
        navigateSafely(navController, directions);
    }
}
