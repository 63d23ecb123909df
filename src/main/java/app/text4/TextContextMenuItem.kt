/*
 * Describes a context-menu entry with a label, an Int leading-icon value and an action block run
 * with an h_2 receiver.
 */
package app.text4

internal class TextContextMenuItem(
    key: Any?,
    val label: String,
    val leadingIcon: Int,
    val d: h_2.() -> Unit
) : b_2(key) {
  override fun toString(): String =
    "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
}
