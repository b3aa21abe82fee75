package ext

import androidx.viewbinding.ViewBinding

/**
 * `onDestroyView` action for [viewBinding] that does nothing when the fragment's view is destroyed:
 * `by viewBinding(XBinding::bind, EmptyViewBindingAction)`.
 */
object EmptyViewBindingAction : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) = Unit
}
