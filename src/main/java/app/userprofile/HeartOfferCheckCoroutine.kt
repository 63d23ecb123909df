/*
 * Runs the heart-offer check for the view model's user. It raises the loading and checking flags,
 * sends the possibility as a one-off effect, or passes a TaborErrorException to the view model's
 * error handler. It then lowers both flags in the reverse order.
 */
package app.userprofile

import ru.dalmenix.search2.TaborErrorException

class HeartOfferCheckCoroutine(
    private val viewModel: UserProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.sendEvent(UserProfileViewModel.UiEvent.LoadingChanged(isLoading = true))
        viewModel.sendEvent(UserProfileViewModel.UiEvent.HeartOfferChecking(isChecking = true))
        loadHeartOffer(viewModel.offerHeartRepository, viewModel.userId)
            .onSuccess { possibility ->
                viewModel.sendEffect(
                    UserProfileViewModel.UiEffect.HeartOfferPossibility(possibility)
                )
            }
            .onFailure { error ->
                if (error is TaborErrorException) UserProfileViewModel.handleError(viewModel, error)
            }
        // Reached after success and after a TaborErrorException alike, because loadHeartOffer
        // returns either outcome as a Result.
        viewModel.sendEvent(UserProfileViewModel.UiEvent.HeartOfferChecking(isChecking = false))
        viewModel.sendEvent(UserProfileViewModel.UiEvent.LoadingChanged(isLoading = false))
    }
}
