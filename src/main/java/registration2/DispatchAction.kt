/*
 * Performs one of several actions chosen by kind and returns the result: kind 0 submits the code
 * fragment's input, 1 sends ExitDialogDismissed to an event handler, 2 builds a view model factory
 * for VelsaVikFragment, and any other kind hands the target to np3.a. Kinds 0 and 1 return Unit.
 */
package registration2

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import factories.ProfileDayInitializer
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.features.profile_day.VelsaVikFragment
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel
import yads.np3

class DispatchAction(
    private val kind: Int,
    private val target: Any
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = target as RegistrationCodeFragment
                // A null input is submitted as an empty string.
                fragment.viewModel.submit(fragment.viewModel.input.value ?: "")
                return Unit
            }

            1 -> {
                (target as (RestorePasswordEvent2) -> Unit).invoke(RestorePasswordEvent2.ExitDialogDismissed)
                return Unit
            }

            2 -> {
                // A missing argument, missing key or unknown value falls back to City, the same as
                // "CITY_TAB".
                val sectionType = when ((target as VelsaVikFragment).arguments?.getString("AUTO_OPEN_TAB_EXTRA")) {
                    "COUNTRY_TAB" -> VelsaVikViewModel.SectionType.Country
                    "CITY_TAB" -> VelsaVikViewModel.SectionType.City
                    else -> VelsaVikViewModel.SectionType.City
                }
                val builder = InitializerViewModelFactoryBuilder()
                // The built factory creates VelsaVikViewModel through ProfileDayInitializer with 5
                // and the chosen section.
                builder.addInitializer(VelsaVikViewModel::class, ProfileDayInitializer(5, sectionType))
                return builder.build()
            }

            else -> {
                return np3.a(target as np3)
            }
        }
    }

}
