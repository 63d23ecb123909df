/*
 * Runs one of two actions, chosen by arity, on an untyped target and value. Arity 0 turns paging
 * on scroll on or off for the passed tests list. Any other arity synchronously removes the
 * fragment hosted in a FragmentContainerView.
 */
package app.tests2

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Выполняет над [target] действие, выбранное по [arity]
 */
internal class PassedTestsListenerCallback(arity: Int, private val target: Any) : (Any?) -> Any? {

  private val arity = arity

  override fun invoke(value: Any?): Any? {
    when (arity) {
      0 -> {
        val fragment = target as PassedTestsFragment
        // True adds a new PagingScrollListener each time. Null or false clears every scroll
        // listener on the list.
        val loading = value as Boolean?
        if (loading == true) fragment.binding.passedTestsList.addOnScrollListener(fragment.PagingScrollListener())
        else fragment.binding.passedTestsList.clearOnScrollListeners()
      }

      else -> {
        val view = value as FragmentContainerView
        val manager = target as FragmentManager
        val fragment = manager.findFragmentById(view.id)
        // commitNow after the state is saved throws IllegalStateException, so removal is skipped
        // then, as it is for an empty container.
        if (fragment != null && !manager.isStateSaved) {
          manager.beginTransaction().remove(fragment).commitNow()
        }
      }
    }
    return Unit
  }
}
