package app.chat.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize

class ChatInputUpperPanelEffect(
    private val panelState: ChatInputState,
    private val onShown: (() -> Unit)?,
    private val uiState: State<IntSize>
) {
    fun run() {
        // Panel has no measured size yet while a panel state other than None is set
        if (uiState.value == IntSize.Zero && panelState != ChatInputState.None) {
            // With a null callback this check has no effect.
            onShown?.invoke()
        }
    }
}
