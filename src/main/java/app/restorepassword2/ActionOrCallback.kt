/*
 * Kind selects the action and p1 is never read. Kind 0 sends SubmitClicked to the callback, and
 * any other kind calls the callback with no arguments.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

class ActionOrCallback(val callback: rm.g_2<*>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (callback as Function1<RestorePasswordEvent2, Unit>).invoke(RestorePasswordEvent2.SubmitClicked)
            else -> (callback as Function0<Unit>).invoke()
        }
        return Unit
    }
}
