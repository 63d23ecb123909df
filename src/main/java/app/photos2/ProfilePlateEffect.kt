package app.photos2

import androidx.compose.foundation.lazy.LazyListState

suspend fun ProfilePlateEffect(listState: LazyListState) {
    // Suspends until the animation ends and stops if the calling scope is cancelled.
    listState.animateScrollToItem(0)
}
