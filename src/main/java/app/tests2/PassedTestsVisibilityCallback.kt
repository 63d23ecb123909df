/*
 * Arity 0 shows the empty state view only when the value is true. Any other arity places the
 * target Placeable at the origin.
 */
package app.tests2

import android.view.View
import androidx.compose.ui.layout.Placeable

/**
 * Выполняет над [target] действие, выбранное по [arity]
 */
internal class PassedTestsVisibilityCallback(arity: Int, private val target: Any) : (Any?) -> Any? {

  private val arity = arity

  override fun invoke(value: Any?): Any? {
    when (arity) {
      0 -> {
        val empty = value as Boolean?
        (target as PassedTestsFragment).binding.emptyState.root.setVisibility(
          if (empty != true) View.GONE else View.VISIBLE)
      }

      else -> {
        val scope = value as Placeable.PlacementScope
        // place is only callable inside a PlacementScope, hence the with block.
        with(scope) { (target as Placeable).place(0, 0) }
      }
    }
    return Unit
  }
}
