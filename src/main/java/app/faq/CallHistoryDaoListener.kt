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
    override fun invoke(value: Any?): Any {
        // The type fixes both the target class and the argument class. If either does not match,
        // the cast throws ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as FaqFragment
                val message = value as String?
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val function = target as Function1<SympathyAction, Unit>
                val profile = value as ProfileData
                function(SympathyAction.ProfileClick(profile.id))
            }
            else -> {
                val fragment = target as SearchMainFragment
                val nowOnline = value as Boolean
                fragment.searchViewModel.dispatch(SearchMainStateUi.SearchAction.NowOnlineChanged(nowOnline))
            }
        }

        return Unit
    }

}
