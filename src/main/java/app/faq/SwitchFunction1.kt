/*
 * Applies a boolean from an observer to a target chosen by type: 0 shows or hides the FAQ progress
 * view, 1 sends the expanded state to a sympathy action handler, and any other type reports city
 * input focus to the search view model.
 */
package app.faq

import app.search.focus.SearchMainFragment
import app.dramevia.SympathyAction
import search.filters.SearchMainStateUi

/**
 * Набор обработчиков булевых значений, обработчик выбирается по [type]
 */
class SwitchFunction(val type: Int, val target: Any?) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val fragment = target as FaqFragment
                // A null value hides the progress view, because only true shows it.
                val loading = value as Boolean?
                fragment.binding.popProgressView.visible = loading == true
            }
            1 -> {
                val function = target as Function1<SympathyAction, Unit>
                // Unlike type 0, a null value throws here.
                val isExpanded = value as Boolean
                function(SympathyAction.LikesIncomingProfileExpanded(isExpanded))
            }
            else -> {
                val fragment = target as SearchMainFragment
                val focused = value as Boolean
                fragment.searchViewModel.dispatch(SearchMainStateUi.SearchAction.CityInputFocusChanged(focused))
            }
        }

        return Unit
    }

}
