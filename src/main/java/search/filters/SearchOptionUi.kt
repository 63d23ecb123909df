/*
 * Holds an option's integer id and the label shown for it.
 */
package search.filters

data class SearchOptionUi(
    val id: Int,
    val label: String,
)
