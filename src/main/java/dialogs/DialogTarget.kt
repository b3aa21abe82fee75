package dialogs

/** How the create-account screen ends once the account is made (RegisterViewModel.dialogEvent). */
sealed class DialogTarget {
    /** Made: the screen returns RESULT_OK. */
    object Completed : DialogTarget()

    /** Made for [email]: the screen returns RESULT_OK with "extra_email". */
    data class WithEmail(@JvmField val email: String) : DialogTarget()
}
