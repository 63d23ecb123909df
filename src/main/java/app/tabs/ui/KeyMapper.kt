package app.tabs.ui

import search.filters.SearchChoiceOption
import yads.yg2

/** Selects the mapping by [kind]: 0 maps a filter item to its id. */
class KeyMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (kind) {
        // Any non-option item here throws ClassCastException; other kinds expect a String.
        0 -> (item as SearchChoiceOption).id
        else -> yg2.a(item as String)
    }
}
