/*
 * Timer handler that ignores its timer argument and refreshes the view model's profilesRepo2 on
 * each call.
 */
package app.application

import ru.dalmenix.search2.repositories.RepeatingTimers

class ViewModelRefreshFunction(val viewModel: SearchViewModel) :
  Function1<RepeatingTimers.RepeatingTimer, Unit> {
  override fun invoke(it: RepeatingTimers.RepeatingTimer) {
    val profilesRepo2 = viewModel.profilesRepo2
    profilesRepo2.refresh()
  }
}
