/*
 * Runs the change-password call between startLoading and stopLoading, sending the saved current
 * and new passwords. A non-null unwrap result raises passwordUpdated.
 */
package register

import ext.unwrap

internal suspend fun RegisterViewModel.updatePassword() {
    startLoading()
    sportIdRepository.updatePassword(currentPassword, newPassword).unwrap()?.let {
        passwordUpdated.value = true
    }
    stopLoading()
}
