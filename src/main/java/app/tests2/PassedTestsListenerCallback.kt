package app.tests2

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.a_2
import androidx.fragment.app.r0_2
import changephone.ChangePhoneViewModel
import ru.dalmenix.search2.repositories.RepeatingTimers

/**
 * Выполняет над [target] действие, выбранное по [arity]
 */
internal class PassedTestsListenerCallback(arity: Int, private val target: Any) : (Any?) -> Any? {

  private val arity = arity

  override fun invoke(p1: Any?): Any? {
    when (arity) {
      0 -> {
        val fragment = target as PassedTestsFragment
        val b = p1 as Boolean?
        if (b == true) fragment.binding.passedTestsList.addOnScrollListener(fragment.PagingScrollListener())
        else fragment.binding.passedTestsList.clearOnScrollListeners()
      }

      1 -> {
        val view = p1 as FragmentContainerView
        val fragment = (target as r0_2?)?.C(view.id)
        if (fragment != null && !(target as r0_2).R()) {
          val transaction = a_2(target as r0_2)
          transaction.e(fragment)
          transaction.m()
        }
      }

      else -> {
        val viewModel = target as ChangePhoneViewModel
        p1 as RepeatingTimers.Timer
        // Pre-decrement, so the screen gets the reduced value: with 60 left it shows 59.
        viewModel.updateScreenState(--viewModel.resendDelaySeconds)
        // Zero is still pushed to the screen before the timer is cancelled.
        if (viewModel.resendDelaySeconds < 1) viewModel.timer?.cancel()
      }
    }
    return Unit
  }
}
