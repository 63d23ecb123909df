/*
 * Opens the favorites list and clears the login form, keeping this activity open.
 */
package ru.dalmenix.search2.activities.authorization_legacy

internal class RegisterHandler(private val receiver: AuthorizationActivity) : () -> Unit {
    override fun invoke() {
        receiver.transitionManager.openFavoritesList(receiver)
        receiver.viewModel.tracker.resetForm()
    }
}
