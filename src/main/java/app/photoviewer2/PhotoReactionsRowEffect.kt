package app.photoviewer2

import androidx.compose.runtime.MutableState

internal suspend fun PhotoReactionsRowEffect(
    selectedReaction: ReactionType,
    isSelectedState: MutableState<Boolean>
) {
    // None leaves the flag untouched; only Idle clears it and only Like sets it.
    when (selectedReaction) {
        ReactionType.Idle -> isSelectedState.value = false
        ReactionType.None -> Unit
        ReactionType.Like -> isSelectedState.value = true
    }
}
