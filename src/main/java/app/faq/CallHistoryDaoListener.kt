package app.faq

import android.widget.Toast
import app.search.focus.SearchMainFragment
import app.dramevia.SympathyAction
import ru.dalmenix.search2.data.ProfileData
import search.filters.SearchMainStateUi

/**
 * Набор обработчиков значений, обработчик выбирается по [type]. The program makes no
 * type 1; any type but 0 and 2 goes to the search form's online switch.
 */
class NotifyItemInserted(val type: Int, val target: Any?) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // The type fixes both the target class and the argument class. If either does not match,
        // the cast throws ClassCastException.
        when (type) {
            0 -> {
                val _this = target as FaqFragment
                val it1 = p1 as String?
                Toast.makeText(_this.requireActivity(), it1, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val function = target as Function1<SympathyAction, Unit>
                val profile = p1 as ProfileData
                function(SympathyAction.ProfileClick(profile.id))
            }
            else -> {
                val _this = target as SearchMainFragment
                val it1 = p1 as Boolean
                _this.searchViewModel.dispatch(SearchMainStateUi.SearchAction.NowOnlineChanged(it1))
            }
        }

        return Unit
    }

}
