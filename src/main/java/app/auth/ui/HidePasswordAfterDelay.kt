/*
 * Suspends for 700 ms, then clears the given flag; if cancelled during the delay, the flag is left
 * unchanged.
 */
package app.auth.ui

import androidx.compose.runtime.MutableState

private const val HIDE_PASSWORD_DELAY_MS = 700L

suspend fun HidePasswordAfterDelay(passwordVisible: MutableState<Boolean>) {
    kotlinx.coroutines.delay(HIDE_PASSWORD_DELAY_MS)
    passwordVisible.value = false
}
