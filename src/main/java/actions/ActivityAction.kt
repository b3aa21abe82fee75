package actions

import android.app.Activity

/**
 * Asks the main view model to check, on behalf of the running [activity], what the signed-in
 * profile still has to do in the selected event (MainViewModel.submit). Submitted each time the
 * profile arrives while an event is selected.
 */
class ActivityAction(val activity: Activity)
