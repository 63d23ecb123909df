/*
 * Detects taps on the element it is installed on. On each tap it hides the software keyboard when
 * a controller is present (the controller may be null) and clears focus, which takes focus off the
 * active text field.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * По тапу мимо полей прячет клавиатуру и снимает фокус.
 */
internal class RegistrationPointerHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                keyboardController?.hide()
                focusManager.clearFocus()
            },
        )
    }
}
