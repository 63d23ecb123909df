/*
 * Used as a suspending effect body: once Z_2.b(100L) returns, it requests focus and then shows the
 * soft keyboard, but only when a keyboard controller was supplied.
 */
package ru.dalmenix.search2.activities.utils

import X3.O_2
import X3.Z_2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusAndKeyboardEffect(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {

    suspend operator fun invoke(scope: O_2) {
        Z_2.b(100L)
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
