/*
 * Builds a value on demand from target, with type choosing the rule: 0 creates FaqViewModel from
 * the fragment's arguments, 1 reads a list element, 2 runs an optional callback, 4 reads search
 * data, and any other type opens the city screen.
 */
package app.faq

import app.search2.SearchResultsFragment
import app.services.ServicesMainFragment
import ru.dalmenix.search2.data.SearchData

/**
 * Набор поставщиков значений, поставщик выбирается по [type]. The program makes no kind 3;
 * kind 3 and any kind above 4 open the VelsaVik city screen.
 */
class CacheHolder(val type: Int, val target: Any?) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val fragment = target as FaqFragment
                // Missing arguments fall back to section 0 and an empty title instead of failing.
                val id = fragment.arguments?.getInt("SECTION_ID_EXTRA") ?: 0
                val title = fragment.arguments?.getString("SECTION_TITLE_EXTRA") ?: ""
                return FaqViewModel(id, title)
            }
            1 -> {
                val values = target as List<*>
                // Index 2 is the third element, so a shorter list throws
                // IndexOutOfBoundsException.
                return values[2] as Int
            }
            2 -> {
                // A null callback is skipped and Unit is still returned.
                val function = target as Function0<Unit>?
                function?.invoke()
                return Unit
            }
            4 -> {
                val fragment = target as SearchResultsFragment
                val arg = fragment.requireArguments().getSerializable("SEARCH_DATA_EXTRA") as? SearchData
                return arg ?: SearchData()
            }
            else -> {
                val fragment = target as ServicesMainFragment
                fragment.transitionManager.openVelsaVikCity(fragment.requireActivity())
                return Unit
            }
        }
    }

}
