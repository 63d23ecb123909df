/*
 * Wraps one of two deferred actions chosen by mode. Mode 0 calls dismissDialog with the keyboard
 * controller and focus manager and only then the callback. Any other value lowers a shared flag
 * and schedules a Runnable on the view model's handler.
 */
package app.search.focus

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import billing2.RefillViewModel
import kotlin.jvm.internal.Ref

class DelayedActionLambda(
    private val callbackOrFlag: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val callback = callbackOrFlag as Function0<Unit>
                val keyboardController = firstArg as SoftwareKeyboardController?
                val focusManager = secondArg as FocusManager
                dismissDialog(keyboardController, focusManager)
                callback.invoke()
            }
            else -> {
                val flag = callbackOrFlag as Ref.BooleanRef
                val viewModel = firstArg as RefillViewModel
                val task = secondArg as Runnable
                flag.element = false
                // The task runs 2000 ms later on that handler, not right away.
                viewModel.handler.postDelayed(task, 2000L)
            }
        }
    }
}
