/*
 * Turns two stored values and a call-time argument into one Function1, with the branch fixed by
 * switchId: 0 calls PhoneInputView.onCountrySelected, and any other id calls jk1.a.
 */
package app.listeners2

import android.widget.PopupWindow
import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.PhoneInputView
import yads.bn1
import yads.jk1
import yads.qg3

class DelegatingFunction1(private val switchId: Int, private val first: Any, private val second: Any):Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        // Each branch casts first, second and the argument to its own types, so a mismatch throws
        // ClassCastException.
        return when(switchId){
            0 ->PhoneInputView.onCountrySelected((first as PhoneInputView), second as PopupWindow, argument as Country)
            else ->jk1.a(first as Ref.ObjectRef<*>, second as bn1, argument as qg3)
        }

    }
}
