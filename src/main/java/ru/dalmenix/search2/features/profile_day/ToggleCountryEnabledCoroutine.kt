/*
 * Flips the enabled flag of one country toggle on the server and drives the view model through a
 * loading indicator, a state change and a reload. The loading flag is raised before the request;
 * on success it is cleared and the screen reloads, and on a TaborErrorException it is cleared and
 * an error effect is shown.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.TaborErrorException

class ToggleCountryEnabledCoroutine(
    val viewModel: VelsaVikViewModel,
    val countryToggle: VelsaVikViewModel.CountryToggle
) {

    suspend operator fun invoke() {
        viewModel.dispatch(VelsaVikViewModel.Event.SetPricesLoading(true))
        // The request sends the opposite of the current flag, so an enabled toggle is sent as
        // false and a disabled one as true.
        VelsaVikRequests.toggleCountryEnabled(
            viewModel.profileStateHolder,
            !countryToggle.enabled
        )
            .onSuccess {
                // State is changed before loading is cleared and before the reload.
                viewModel.setState(3)
                viewModel.dispatch(VelsaVikViewModel.Event.SetPricesLoading(false))
                viewModel.reload()
            }
            .onFailure {
                if (it is TaborErrorException) {
                    viewModel.dispatch(VelsaVikViewModel.Event.SetPricesLoading(false))
                    // The false argument is passed as it stands with the error carried by the
                    // exception.
                    viewModel.emitEffect(
                        VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(it.error, false)
                    )
                }
            }
    }
}
