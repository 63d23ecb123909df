/*
 * Keeps the sticker repository's gender in step with the current user's profile.
 */
package app.handlers

import kotlinx.coroutines.flow.transformLatest

suspend fun PrepareWhenAuthHandler.syncGender() {
    authorizationRepository.currentIdFlow.transformLatest(GenderFlatMapLatest(this)).collect(
        GenderSaver(this)
    )
}
