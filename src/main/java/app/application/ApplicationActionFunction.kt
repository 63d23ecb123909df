/*
 * Dispatches on kind. Kind 0 reads the profile from the activity's view model and, if it is
 * missing or marked removedLong, sends a RemoveProfileCancelingCommand through the registration
 * repository's client. Kind 1 calls target as a function, and other kinds pass target to tq3.p9.
 * Kinds 0 and 1 return Unit.
 */
package app.application

import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.commands.RemoveProfileCancelingCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfileUnremoveCallback
import ru.dalmenix.search2.repositories.RegistrationRepository
import yads.tq3

// Runs one of several actions, selected by [kind], on [target].
class ApplicationActionFunction(val kind: Int, val target: Any) : Function0<Any?> {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val viewModel: SearchViewModel = (target as ApplicationActivity).viewModel
        val profileData: ProfileData? = viewModel.authState.e() as ProfileData?
        val profileInfo: ProfileData.ProfileInfo? = profileData?.profileInfo
        // Missing profile data, missing profile info or removedLong each send the cancel request;
        // only a present profile that isn't removedLong skips it.
        if (profileData == null || profileInfo == null || profileInfo.removedLong) {
          val regRepo: RegistrationRepository = viewModel.regRepo
          val callback = RemoveProfileCancelingCallback(viewModel)
          val command = RemoveProfileCancelingCommand()
          regRepo.client.request(regRepo, command, ProfileUnremoveCallback(regRepo, callback))
        }
        return Unit
      }
      1 -> {
        (target as Function0<*>).invoke()
        return Unit
      }
      else -> return tq3.p9(target as tq3)
    }
  }
}
