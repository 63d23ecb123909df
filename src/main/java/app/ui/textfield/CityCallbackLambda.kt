/*
 * Holds three single-argument callbacks chosen by kind: a length-limited query forwarder, an
 * item-selection wrapper and an integer slide offset.
 */
package app.ui.textfield

import actions.UserAction
import ru.dalmenix.search2.activities.registration2.RegistrationScreen

class CityCallbackLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Queries longer than 150 characters are ignored.
                val onCityQueryChange = captured as Function1<String, *>
                val text = value as String
                if (text.length <= 150) {
                    onCityQueryChange.invoke(text)
                }
                return Unit
            }
            1 -> {
                val onSelect = captured as Function1<Any?, *>
                val id = value as Long
                // The raw id is wrapped in UserAction.ItemSelected before it reaches onSelect.
                onSelect.invoke(UserAction.ItemSelected(id))
                return Unit
            }
            else -> {
                // Slide offset: a quarter of the size, negative when moving forward.
                val scope = captured as x.t_2
                val size = value as Int
                // Integer division truncates toward zero: with size 100 and c()'s step ordinal not
                // above e()'s the result is -25, otherwise 25; size 6 gives -1 or 1.
                return (
                    if ((scope.c() as RegistrationScreen.Step).ordinal <= (scope.e() as RegistrationScreen.Step).ordinal) {
                        -size
                    } else {
                        size
                    }
                    ) / 4
            }
        }
    }
}
