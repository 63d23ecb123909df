/*
 * Provides a pointer input handler that hides the software keyboard whenever the user taps the
 * area it is attached to.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class KeyboardHidingTapHandler(
    private val keyboardController: SoftwareKeyboardController?
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // With a null controller, a tap does nothing.
        detectTapGestures(onTap = { keyboardController?.hide() })
    }
}
