package app.search.focus

import kotlin.jvm.internal.Ref
import screens.PendingTask
import screens.ScreenController

class DelayedActionLambda(
    private val callbackOrFlag: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        // The argument casts must match the mode; a mismatch throws ClassCastException.
        when (mode) {
            0 -> {
                val callback = callbackOrFlag as Function0<Unit>
                val keyboardController = firstArg as i3.y3_2
                val focusManager = secondArg as l2.r_2
                // The keyboard is hidden and focus handled before the callback runs.
                hideKeyboard(keyboardController, focusManager)
                callback.invoke()
            }
            else -> {
                val flag = callbackOrFlag as Ref.BooleanRef
                val controller = firstArg as ScreenController
                val task = secondArg as PendingTask
                // The flag is cleared when the task is scheduled, 2000 ms before it actually runs.
                flag.element = false
                controller.view.postDelayed(task, 2000L)
            }
        }
    }
}
