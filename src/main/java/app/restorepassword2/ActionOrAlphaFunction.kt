/*
 * Kind selects the action. Kind 0 sends SubmitClicked to the target callback. Any other kind casts
 * arg and target, then passes the target's e() value to D as a Float.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

class ActionOrAlphaFunction(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (target as Function1<RestorePasswordEvent2, Unit>).invoke(RestorePasswordEvent2.SubmitClicked)
            else -> (arg as n2.v1_2).D(((target as y.c_2<*, *>).e() as Number).toFloat())
        }
        return Unit
    }
}
