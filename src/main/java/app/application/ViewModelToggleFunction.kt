/*
 * Timer handler that ignores its timer argument and calls countersRepo.update(true) on each call.
 */
package app.application

import ru.dalmenix.search2.repositories.RepeatingTimers

class ViewModelToggleFunction(val viewModel: SearchViewModel) :
  Function1<RepeatingTimers.RepeatingTimer, Unit> {
  override fun invoke(it: RepeatingTimers.RepeatingTimer) {
    viewModel.countersRepo.update(true)
  }
}
