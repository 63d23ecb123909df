/*
 * Wraps two callbacks as one Function1 chosen by index: 0 dispatches a query string as
 * QueryChanged, and other indices toggle scroll listening on a fragment's recycler view.
 */
package app.velsavik.ui2

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import ui.tests.UserTestsFragment

class VelsaVikScrollHandler(
    val index: Int,
    val delegate: Any?
) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? {
        return when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val func = delegate as Function1<VelsaVikViewModel.Action, Unit>

                val query = a as String
                func.invoke(VelsaVikViewModel.Action.QueryChanged(query))
                Unit
            }
            else -> {
                val func = delegate as UserTestsFragment
                // Each true adds a fresh listener, while false or null removes every scroll
                // listener on the view, not only the ones added here.
                val isVisible = a as Boolean?

                if (isVisible == true) {
                    func.binding.recyclerView.addOnScrollListener(func.ScrollListener())
                } else {
                    func.binding.recyclerView.clearOnScrollListeners()
                }
                Unit
            }
        }
    }
}
