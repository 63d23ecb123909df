/*
 * Dispatches on clickTag. With 0, BackClicked goes to a function-typed invokeService. With 1,
 * invokeService is passed to tq3.K. Any other tag opens the interests screen from a
 * ServicesMainFragment.
 */
package app.clouds.subscribe

import app.subscription.SubscriptionUiEvent
import app.services.ServicesMainFragment
import yads.tq3

class SettingsActionRunner(
    private val clickTag: Int,
    val invokeService: Any,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (clickTag) {
            0 -> (invokeService as Function1<SubscriptionUiEvent, Unit>).invoke(SubscriptionUiEvent.BackClicked)
            1 -> tq3.K(invokeService as tq3)
            else -> (invokeService as ServicesMainFragment).run {
                servicesPurchaseService.openInterestsScreen(requireActivity())
            }
        }
    }
}
