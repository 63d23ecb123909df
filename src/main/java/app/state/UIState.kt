package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A screen's own piece of UI state, held by the screen and read by its composables: a Compose
 * snapshot value, so a composable that reads it redraws when it changes.
 */
fun <T> mutableUIState(value: T): MutableState<T> = mutableStateOf(value)
