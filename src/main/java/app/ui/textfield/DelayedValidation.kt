package app.ui.textfield

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Brings the field into view after 500 ms. Cancelling the caller during the wait skips the scroll.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class DelayedValidation constructor(
    private val bringIntoViewRequester: BringIntoViewRequester
) {
    // Scrolls the field into view after a short delay
    suspend fun invokeSuspend() {
        delay(500)
        bringIntoViewRequester.bringIntoView()
    }
}
