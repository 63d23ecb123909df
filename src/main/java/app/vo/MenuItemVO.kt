/*
 * Describes one menu entry: a title, an optional icon with an optional tint, and the action to
 * run.
 */
package app.vo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class MenuItemVO(
  val title: String,
  val icon: Painter? = null,
  val iconTint: Color? = null,
  val action: () -> Unit,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MenuItemVO) return false

    if (title != other.title) return false
    if (icon != other.icon) return false
    if (iconTint != other.iconTint) return false
    // Function values are compared with their own equals, so two items with the same title and
    // icon but different lambda instances can be unequal.
    if (action != other.action) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (iconTint?.hashCode() ?: 0)
    // The action's hash comes from the function object itself, in line with the comparison in
    // equals.
    result = 31 * result + action.hashCode()
    return result
  }

  override fun toString(): String {
    return "MenuItemVO(title=$title, icon=$icon, iconTint=$iconTint, action=$action)"
  }
}
