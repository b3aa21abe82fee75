package register

import app.login.NavigationTarget
import dialogs.DialogTarget
import nu.veldezo.shared.data.network.Status

/** Logs in with the form's e-mail and password: navigationEvent tells the screen where to go. */
internal suspend fun RegisterViewModel.login() {
    startLoading()
    val result = sportIdRepository.login(email, password)
    val target = when (result.status) {
        Status.SUCCESS -> if (result.data?.email.isNullOrEmpty()) NavigationTarget.EmailRequired(email) else NavigationTarget.Success
        Status.ERROR -> NavigationTarget.Failure(result.error)
    }
    if (target == NavigationTarget.Success) loginSuccess.value = true
    navigationEvent.value = target
    stopLoading()
}

/** Creates the account from the form; once made, dialogEvent ends the screen with the e-mail. */
internal suspend fun RegisterViewModel.register() {
    startLoading()
    val fields = mapOf(
        "firstName" to firstName,
        "lastName" to lastName,
        "dateOfBirth" to (dateOfBirth.value ?: ""),
        "email" to email,
        "password" to password,
        "country" to (country.value?.code ?: ""),
        "newsletter" to newsletter,
        "termsConditions" to termsAccepted,
        "agePermission" to agePermission,
    )
    val result = sportIdRepository.register(fields)
    if (result.status == Status.SUCCESS) {
        registerResult.value = true
        dialogEvent.value = DialogTarget.WithEmail(email)
    } else {
        result.error?.let { registerError.value = it }
    }
    stopLoading()
}

/** Asks the account service to send a reset link to the form's e-mail; registerResult tells it went through. */
internal suspend fun RegisterViewModel.resetPassword() {
    startLoading()
    val result = sportIdRepository.resetPassword(email)
    if (result.status == Status.SUCCESS) registerResult.value = true
    else result.error?.let { errors.ErrorDispatcher.instance.report(it) }
    stopLoading()
}
