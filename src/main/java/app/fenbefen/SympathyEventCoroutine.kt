/*
 * Coroutine block that, when launched, reports SuperlikeOnboardingAppeared once to the handler and
 * then completes.
 */
package app.fenbefen

import app.dramevia.SympathyAction
import kotlinx.coroutines.CoroutineScope

internal class SympathyEventCoroutine(private val handler: (SympathyAction) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        handler.invoke(SympathyAction.SuperlikeOnboardingAppeared)
    }
}
