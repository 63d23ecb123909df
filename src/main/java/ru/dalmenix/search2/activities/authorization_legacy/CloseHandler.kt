/*
 * Leaves login for registration: it opens the flow with the tracker's auth service, cancels the
 * login state machine, clears the form and finishes the activity.
 */
package ru.dalmenix.search2.activities.authorization_legacy

internal class CloseHandler(private val receiver: AuthorizationActivity) : () -> Unit {
    override fun invoke() {
        receiver.transitionManager.openRegistrationFlow(receiver, receiver.viewModel.tracker.authService)
        receiver.viewModel.tracker.loginStateMachine.cancel()
        receiver.viewModel.tracker.resetForm()
        receiver.finish()
    }
}
