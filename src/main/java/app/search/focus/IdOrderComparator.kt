/*
 * Sorts options by their stored position. An id missing from the map gets Int.MAX_VALUE, so it
 * sorts after every known id, and missing ids tie with each other.
 */
package app.search.focus

import search.filters.SearchChoiceOption

class IdOrderComparator(
    private val positionById: LinkedHashMap<String, Int>
) : Comparator<SearchChoiceOption> {

    override fun compare(
        a: SearchChoiceOption,
        b: SearchChoiceOption
    ): Int {
        return compareValues(
            positionById[a.id] ?: Int.MAX_VALUE,
            positionById[b.id] ?: Int.MAX_VALUE
        )
    }
}
