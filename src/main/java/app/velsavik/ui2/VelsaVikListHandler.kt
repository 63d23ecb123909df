/*
 * Puts several callbacks behind one Function1 type, chosen by index. Index 0 sends a city list to
 * the view model, 1 shows an error through a fragment's transition manager, and 2 sets a
 * fragment's query and reloads.
 */
package app.velsavik.ui2

import app.call.TestQuestionFragment
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import ui.tests.UserTestsFragment

class VelsaVikListHandler(
    val index: Int,
    val delegate: Any?
) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? {
        return when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val func = delegate as Function1<VelsaVikViewModel.Action, Unit>
                @Suppress("UNCHECKED_CAST")
                val cities = a as List<IdNameData>

                func.invoke(VelsaVikViewModel.Action.Cities(cities))
                Unit
            }
            1 -> {
                val func = delegate as TestQuestionFragment
                val error = a as TaborError

                func.transitionManager.showError(func, error)
                Unit
            }
            2 -> {
                val func = delegate as UserTestsFragment
                val title = a as String?

                func.query = title ?: ""
                // A null title becomes an empty query before this reload.
                func.reload()
                Unit
            }
            else -> {
                // Any other index only checks that the argument is an Int, and returns the
                // delegate itself instead of Unit.
                a as Int
                delegate
            }
        }
    }
}
