package app.tests2

import android.view.View

/**
 * Выполняет над [target] действие, выбранное по [arity]
 */
internal class PassedTestsVisibilityCallback(arity: Int, private val target: Any) : (Any?) -> Any? {

  private val arity = arity

  override fun invoke(p1: Any?): Any? {
    when (arity) {
      0 -> {
        // Null counts as false, so the empty state stays hidden until true arrives.
        val b = p1 as Boolean?
        (target as PassedTestsFragment).binding.emptyState.root.setVisibility(
          if (b != true) View.GONE else View.VISIBLE)
      }

      1 -> {
        val scope = p1 as f3.x1_2.a_2
        f3.x1_2.a_2.l(scope, target as f3.x1_2, 0, 0)
      }

      else -> {
        val index = p1 as Int
        val matcher = (target as wp.`g_2$b`).`this$0`.a
        val range = matcher.start(index) until matcher.end(index)
        // A negative start marks a group that did not match, and such a group yields null instead
        // of a MatchGroup.
        if (range.first >= 0) {
          val group = matcher.group(index)
          return MatchGroup(group, range)
        }
        return null
      }
    }
    return Unit
  }
}
