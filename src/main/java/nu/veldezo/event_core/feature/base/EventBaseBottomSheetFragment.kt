package nu.veldezo.event_core.feature.base

import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common base of the app's bottom sheets; the content view is inflated from [contentLayoutId].
 */
abstract class EventBaseBottomSheetFragment(@LayoutRes contentLayoutId: Int) :
    BottomSheetDialogFragment(contentLayoutId)
