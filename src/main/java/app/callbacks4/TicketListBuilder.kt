/*
 * Registers every item with the LazyListScope in a single items call. The key, content type and
 * content helpers all index the same items list, so they stay aligned with the count.
 */
package app.callbacks4

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.lists.InfiniteListState
import app.util.ItemLambda

/**
 * Fills the tickets list with its items and, while loading, with the loading indicator.
 */
public class TicketListBuilder(
    private val items: List<Any?>,
    private val ticketState: InfiniteListState,
    private val owner: SupportViewModel
) : Function1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val extractor = ItemIdExtractor()
        // sortKey feeds ListItemResolver, which is passed as the content type rather than the key.
        val sortKey = ItemLambda(1)
        val size = this.items.size
        val keyForIndex = ListItemInvoker(extractor, items)
        val render = ListItemResolver(sortKey, items)
        val contentForItem = ListItemContent(items, owner)
        scope.items(
            /* count = */ size,
            /* key = */ keyForIndex,
            /* contentType = */ render,
            /* itemContent = */ contentForItem
        )
        // The indicator row uses a fixed key, so each call appends at most one of it after the
        // items.
        if (ticketState.isLoading) {
            scope.item(
                key = "add_indicator",
                content = PlaceholderContent
            )
        }
        return Unit
    }
}
