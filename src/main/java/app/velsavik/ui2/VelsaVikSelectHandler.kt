/*
 * Turns three callbacks into one Function1 chosen by index. Index 0 dispatches a selected entry's
 * id as VariantSelected, 1 stores a string id in an activity's profile id state, and others set an
 * error flag.
 */
package app.velsavik.ui2

import app.io.ErrorFlagHolder
import ru.dalmenix.search2.activities.call.WebRTCCallActivity
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import java.io.IOException

class VelsaVikSelectHandler(
    val index: Int,
    val delegate: Any?
) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? {
        return when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val func = delegate as Function1<VelsaVikViewModel.Action, Unit>

                val data = a as IdNameData
                func.invoke(VelsaVikViewModel.Action.VariantSelected(data.id))
                Unit
            }
            1 -> {
                val field = delegate as WebRTCCallActivity
                val id = a as String

                field.profileIdState.value = id
                Unit
            }
            else -> {
                val field = delegate as ErrorFlagHolder
                // The cast accepts null as well as any IOException, and the flag is set whatever
                // the exception holds.
                a as IOException?
                field.hasError = true
                Unit
            }
        }
    }
}
