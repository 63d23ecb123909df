/*
 * Bundles chip values, selected indexes, optional title and hint, and an index callback.
 */
package app.ui.composables

data class ChipsConfig(
    val values: ArrayList<Any>,
    val selectedIndexes: List<Int>,
    val title: String? = null,
    val hint: String? = null,
    val onSelect: ((Int) -> Unit)
)
