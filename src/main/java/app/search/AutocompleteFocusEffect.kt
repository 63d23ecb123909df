package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/** Releases the keyboard and clears focus once the field is inactive while still focused. */
@Composable
internal fun AutocompleteFocusEffect(
    isActive: Boolean,
    keyboardController: i3.y3_2?,
    focusManager: l2.r_2,
    focused: MutableState<Boolean>
) {
    // Reruns only when isActive changes; without a keyboard controller only the focus step runs.
    LaunchedEffect(isActive) {
        if (!isActive && focused.value) {
            keyboardController?.a()
            focusManager.x(true)
        }
    }
}
