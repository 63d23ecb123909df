/*
 * Sets the state to true after 500 ms; if cancelled earlier, the state is left unchanged.
 */
package app.telretec.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Суспенд функция для задержки
suspend fun DelayedShowCoroutine(visibleState: MutableState<Boolean>) {
    delay(500)
    visibleState.value = true
}
