/*
 * Each call reports through onEvent that the superlike onboarding was skipped.
 */
package app.fenbefen

import app.dramevia.SympathyAction

internal class SympathyEventInvoker(
    private val onEvent: (SympathyAction) -> Unit
) {
    suspend operator fun invoke() {
        onEvent(SympathyAction.SuperlikeOnboardingSkipped)
    }
}
