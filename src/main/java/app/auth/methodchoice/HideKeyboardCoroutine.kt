/*
 * Marks the keyboard as hidden in visibilityState, then asks the input method manager to hide the
 * soft keyboard for the view's window, with no extra flags.
 */
package app.auth.methodchoice

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.LifecycleRef

suspend fun hideKeyboard(visibilityState: LifecycleRef<Boolean>, view: View) {
    visibilityState.value = false
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
