/*
 * Turns each effect emitted by the view model into a UI action on the photos fragment, mostly by
 * showing a dialog through the child fragment manager. The work runs inside withResumed, so it
 * waits until the view lifecycle is resumed before touching fragments.
 */
package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.withResumed
import dialogs.PromoDialog
import dialogs.ServiceDialog
import mint.dating.R
import ru.dalmenix.search2.dialogs.AlertDialogs
import utils.showDialog

/**
 * Выполняет изменения UI на основании событий из бизнес-логики
 */
suspend fun PhotosFragment.handleVelsaVikEffect(event: VelsaVikViewModel.VelsaVikEffect) {
    // Событие обрабатывается, когда экран находится в состоянии RESUMED
    viewLifecycleOwner.withResumed {
        when(event) {
            is VelsaVikViewModel.VelsaVikEffect.ShowPromoEffect -> {
                PromoDialog
                    .newInstance(PromoDialog.Type.PROMO_PROFILE, "")
                    .showDialog(childFragmentManager, null)
            }

            is VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect -> {
                // A null error shows nothing. Otherwise the flag picks the dialog-style error when
                // the failure came from a dialog, and the plain error display in all other cases.
                event.error?.let {
                    if (event.fromDialog) {
                        transitionManager.showErrorDialog(this, it)
                    }
                    else transitionManager.showError(this, it)
                }
            }

            is VelsaVikViewModel.VelsaVikEffect.ShowPricesEffect -> {
            }

            is VelsaVikViewModel.VelsaVikEffect.ShowServiceDialog -> {
                // The service dialog gets the event's message plus a fixed source tag for this
                // screen.
                ServiceDialog
                    .newInstance(
                        ServiceDialog.Type.SERVICE,
                        event.message,
                        "profile_day"
                    )
                    .showDialog(childFragmentManager, null)
            }

            is VelsaVikViewModel.VelsaVikEffect.ShowNoItemsEffect -> {
                // The message text is resolved from resources at display time.
                AlertDialogs
                    .newInstance(
                        text = getString(R.string.fragment_profile_day_by_city_no_items)
                    )
                    .showDialog(childFragmentManager, null)
            }
        }
    }
}
