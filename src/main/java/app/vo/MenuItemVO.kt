package app.vo

import app.graphics.layer.j1_2
import s2.b_2

class MenuItemVO(
  val title: String,
  val icon: b_2? = null,
  val iconTint: j1_2? = null,
  val action: () -> Unit,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MenuItemVO) return false

    if (title != other.title) return false
    if (icon != other.icon) return false
    if (iconTint != other.iconTint) return false
    // Lambdas usually compare by identity, so two items rebuilt with fresh lambdas are unequal
    // even with the same title and icon.
    if (action != other.action) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (iconTint?.hashCode() ?: 0)
    result = 31 * result + action.hashCode()
    return result
  }

  override fun toString(): String {
    return "MenuItemVO(title=$title, icon=$icon, iconTint=$iconTint, action=$action)"
  }
}
