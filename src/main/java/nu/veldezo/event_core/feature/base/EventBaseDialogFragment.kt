package nu.veldezo.event_core.feature.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Common base of the app's dialogs; the content view is inflated from [contentLayoutId].
 */
abstract class EventBaseDialogFragment(@LayoutRes contentLayoutId: Int) :
    DialogFragment(contentLayoutId)
