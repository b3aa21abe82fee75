package command

import android.content.Context

/** Asks the main view model to bring the selected event's profile up to date (MainViewModel.handle). */
class ContextCommand(val context: Context)
