/*
 * For kind 0 this forwards to m94.a. For any other kind it folds the queued input commands into
 * two decisions: whether to restart input and whether to show the keyboard. It then clears the
 * queue, restarts the input method and shows or hides the keyboard. If another text editor in the
 * view tree holds focus, the queue is only cleared.
 */
package app.bridge

import android.view.inputmethod.InputMethodManager

import yads.m94

/**
 * [kind] selects behaviour:
 *  - 0: forwards to m94.a
 *  - otherwise: applies the queued text input commands and restarts input or toggles the keyboard
 */
class InputMethodRestartTask(
    val kind: Int,
    val holder: Any,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> m94.a(this.holder as m94?)
            else -> {
                val adapter = this.holder as x3.k0_2
                val inputManager = adapter.b_5
                // n is cleared first, so it is already null if the method returns early below.
                adapter.n = null
                val session = adapter.m
                val view = adapter.a
                // Another text editor holds focus: drop the queued commands
                if (!view.isFocused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        session.l()
                        return
                    }
                }
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val command = session.b
                val lastEvent = session.d
                // Only the first d entries of b are processed; any slots beyond d are ignored.
                for (i in 0 until lastEvent) {
                    val item = command[i] as x3.k0_2.a_2
                    // Later commands override earlier ones. Ordinal 0 sets both flags true and 1
                    // sets both false. Ordinals 2 and 3 change only the keyboard flag, and only
                    // while input is not marked false. For example, [1, ShowKeyboard] leaves
                    // showKeyboard false.
                    when (item.ordinal) {
                        0 -> {
                            restartInput = true
                            showKeyboard = true
                        }
                        1 -> {
                            restartInput = false
                            showKeyboard = false
                        }
                        2, 3 -> if (restartInput != false) {
                            showKeyboard = item == x3.k0_2.a_2.ShowKeyboard
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                session.l()
                // A true restart runs before the keyboard change and a false one runs after it;
                // null means no restart at all.
                if (restartInput == true) {
                    ((inputManager.b as Lazy<*>).value as InputMethodManager).restartInput(inputManager.a)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        inputManager.c.a.b()
                    } else {
                        inputManager.c.a.a()
                    }
                }
                if (restartInput == false) {
                    ((inputManager.b as Lazy<*>).value as InputMethodManager).restartInput(inputManager.a)
                }
            }
        }
    }
}
