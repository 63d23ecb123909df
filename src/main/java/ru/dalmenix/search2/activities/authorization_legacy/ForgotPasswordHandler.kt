/*
 * Opens password restoration and clears the login form. A forgot-password analytics event is sent
 * first, but only when a session exists and an event can be built from it.
 */
package ru.dalmenix.search2.activities.authorization_legacy

import authorization.AuthorizationErrors

internal class ForgotPasswordHandler(private val receiver: AuthorizationActivity) : () -> Unit {
    override fun invoke() {
        val state = receiver.viewModel.tracker.loginStateMachine
        if (state.currentSession() != null) {
            state.buildEvent(AuthorizationErrors.RememberMeKey.FORGOT_PASSWORD_CLICK)
                ?.let { context -> state.analytics.loginForgotPasswordClick(context) }
        }
        receiver.transitionManager.openRestorePassword(receiver)
        receiver.viewModel.tracker.resetForm()
    }
}
