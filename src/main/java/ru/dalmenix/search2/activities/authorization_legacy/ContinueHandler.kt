/*
 * Opens the guests screen and clears the login form, leaving this activity open.
 */
package ru.dalmenix.search2.activities.authorization_legacy

internal class ContinueHandler(private val receiver: AuthorizationActivity) : () -> Unit {
    override fun invoke() {
        receiver.transitionManager.openGuestsScreen(receiver)
        receiver.viewModel.tracker.resetForm()
    }
}
