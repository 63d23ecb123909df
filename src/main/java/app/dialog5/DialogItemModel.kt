/*
 * Holds the single line of text shown for one dialog item.
 */
package app.dialog5

data class DialogItemModel(
    val itemText: String
)
