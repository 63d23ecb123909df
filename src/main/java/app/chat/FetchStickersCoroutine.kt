/*
 * Attempts a sticker load, then collects the group, sticker and history flows together, writing
 * each combination into the view model's input state.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

internal suspend fun fetchStickersCoroutine(viewModel: ChatViewModel, scope: CoroutineScope) {
    // A failed fetch is ignored; the cached sticker flows are combined regardless
    runCatching {
        viewModel.stickersRepository().loadStickersIfNeed()
    }

    // combine first fires once all three flows have emitted, then on each later emission; launchIn
    // keeps collecting until scope ends.
    combine(
        viewModel.stickerGroupsFlow,
        viewModel.stickersFlow,
        viewModel.historyStickersFlow,
        StickersCombiner(viewModel)::combine
    ).launchIn(scope)
}

class StickersCombiner(private val viewModel: ChatViewModel) {
    suspend fun combine(
        groups: List<StickerGroup>,
        stickers: List<StickerData>,
        history: List<StickerData>
    ) {
        val state = viewModel.inputStateFlow
        // Retry until compareAndSet wins, so fields changed concurrently by other writers are
        // kept.
        while (true) {
            val prev = state.value
            val updated = prev.copy(
                stickerGroups = groups,
                stickers = stickers,
                historyStickers = history
            )
            if (state.compareAndSet(prev, updated)) {
                break
            }
        }
    }
}
