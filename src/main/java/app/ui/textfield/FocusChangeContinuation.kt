package app.ui.textfield

import androidx.compose.runtime.MutableState

/** Passes the current focus state to the listener. */
fun notifyFocusChanged(onFocusChanged: (Boolean) -> Unit, isFocused: MutableState<Boolean>) {
    // Reads the value at call time, so the listener gets the latest focus.
    onFocusChanged(isFocused.value)
}
