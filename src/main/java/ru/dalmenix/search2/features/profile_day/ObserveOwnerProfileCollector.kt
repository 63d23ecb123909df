/*
 * Handles each owner profile: it keeps a non-null balance on the view model, may fire the
 * screen-view event, then always sends OwnerBalanceLoaded.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender

class ObserveOwnerProfileCollector(
    private val model: VelsaVikViewModel
) {
    suspend fun ProfileData.emit() {
        // A null profileInfo or balance leaves ownerBalance unchanged and skips analytics.
        profileInfo?.balance?.also { model.ownerBalance = it }
            ?.let { balance ->
                if (model.screenOpened) {
                    // Only a caller that finds the flag false fires the event, so repeated
                    // profiles fire it once while the screen is open.
                    if (model.screenViewTracked.compareAndSet(false, true)) {
                        model.analyticsTracker().velsaVikScreenViewed(balance)
                    }
                }
            }

        // Defaults are balance 0, Country.Unknown and Gender.Unknown, and gender is the opposite()
        // of the owner's.
        model.makeChange(
            VelsaVikViewModel.Event.OwnerBalanceLoaded(
                VelsaVikViewModel.BalanceState(
                    balance = this.profileInfo?.balance ?: 0,
                    country = this.profileInfo?.country ?: Country.Unknown,
                    gender = this.profileInfo?.gender?.opposite() ?: Gender.Unknown
                )
            )
        )
    }
}
