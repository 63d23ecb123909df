/*
 * Asks the requester to bring its content into view at once, without DelayedValidation's 500 ms
 * delay.
 */
package app.ui.textfield

import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class ValidationCoroutine (
    private val bringIntoViewRequester: BringIntoViewRequester
) {
    suspend fun invokeSuspend() {
        bringIntoViewRequester.bringIntoView()
    }
}
