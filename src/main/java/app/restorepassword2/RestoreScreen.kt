package app.restorepassword2

/**
 * Step of the restore-password flow that RestorePasswordUiState shows: the phone or email form,
 * the code entry for either way, the incoming-call check, then the new password.
 */
enum class RestoreScreen {
    Phone,
    Email,
    EmailCode,
    EnterCode,
    ReceiveCall,
    NewPassword,
}
