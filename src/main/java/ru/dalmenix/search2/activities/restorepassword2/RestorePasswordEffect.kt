/*
 * Lists the one-shot commands the view model can send to the activity, which handles each variant
 * in its when block. OpenDialer, CopyToClipboard and OpenTaborError carry a payload.
 */
package ru.dalmenix.search2.activities.restorepassword2

import ru.dalmenix.search2.client.api.TaborError

sealed interface RestorePasswordEffect {
    data object Finish : RestorePasswordEffect
    data object RestartAfterPasswordRestore : RestorePasswordEffect
    data object OpenWriteToModerator : RestorePasswordEffect
    data class OpenDialer(val phone: String) : RestorePasswordEffect
    data class CopyToClipboard(val text: String) : RestorePasswordEffect
    data class OpenTaborError(val error: TaborError) : RestorePasswordEffect
}
