/*
 * Opens the FAQ sections and hands over the tracker's onNavigated as the callback.
 */
package ru.dalmenix.search2.activities.authorization_legacy

internal class NavigationBinder(private val receiver: AuthorizationActivity) : () -> Unit {
    override fun invoke() {
        receiver.transitionManager.openFaqSections(receiver, receiver.viewModel.tracker::onNavigated)
    }
}
