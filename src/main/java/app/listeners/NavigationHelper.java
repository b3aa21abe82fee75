/*
 * Navigates by a bare action id, wrapping it in argument-less directions and handing it to
 * SafeNavigation.
 */
package app.listeners;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import common.SafeNavigation;

public final class NavigationHelper {

    public static void navigate(int actionId, NavController navController) {
        SafeNavigation.navigate(navController, new ActionOnlyNavDirections(actionId));
    }
}
