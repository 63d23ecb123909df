package app.photoviewer2

import androidx.compose.runtime.MutableState

internal suspend fun PhotoReactionsRowEffect(
    selectedReaction: ReactionType,
    isSelectedState: MutableState<Boolean>
) {
    // WowSelected leaves the flag untouched; only Initial clears it and only LikeSelected sets it.
    when (selectedReaction) {
        ReactionType.Initial -> isSelectedState.value = false
        ReactionType.WowSelected -> Unit
        ReactionType.LikeSelected -> isSelectedState.value = true
    }
}
