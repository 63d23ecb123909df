/*
 * Draws the opponent's profile card, start-aligned and with isFloating passed through. It does so
 * only when loading is false and state holds a profile, and in every other case nothing is
 * emitted.
 */
package app.chat2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.controller.ProfileController
import app.profile.ProfileCard
import app.profile.ProfileCardAlign
import app.uistate.OpponentState

@Composable
fun BoxScope.InfiniteMessageList(
    loading: Boolean,
    state: OpponentState,
    onRetry: () -> Unit,
    createController: () -> ProfileController,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    isFloating: Boolean,
) {
    if (!loading) {
        val profile = state.profile
        if (profile != null) {
            // remember keeps one controller across recompositions, so createController runs only
            // the first time this branch is composed.
            val controller = remember { createController() }
            ProfileCard(profile, controller, ProfileCardAlign.START, isFloating)
        }
    }
}
