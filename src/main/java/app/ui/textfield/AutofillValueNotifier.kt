/*
 * Reports each new text value to the Android autofill service for the given view, passing the
 * target's d as the virtual id to notifyValueChanged.
 */
package app.ui.textfield

import android.view.View
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue

class AutofillValueNotifier(
    val autofillTarget: h2.o_2?,
    val view: View
) : Function1<Any?, Any?> {
    override fun invoke(charSequence: Any?): Any? {
        val text = charSequence as CharSequence
        val target = autofillTarget
        // With no target, or no AutofillManager, nothing is reported.
        if (target != null) {
            view.context.getSystemService(AutofillManager::class.java)?.notifyValueChanged(
                view,
                target.d,
                AutofillValue.forText(text)
            )
        }
        return Unit
    }
}
