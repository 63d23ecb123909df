/*
 * Holds an ordered list of context-menu components, with a shared empty instance and a multi-line
 * debug string.
 */
package app.text4

internal class TextContextMenuData(val components: List<b_2>) {
  companion object {
    val b = TextContextMenuData(components = emptyList())
  }

  /**
   * Each component prints on its own tab-indented line.
   */
  override fun toString() = "TextContextMenuData(components=${
      components.joinToString(
          prefix = "\n\t",
          separator = "\n\t",
          postfix = "\n"
      )
  })"
}
