/*
 * Fills a LazyList with the chat. Each message gets one item, with its key from ItemKeyProvider(0)
 * through IndexedItemContent and its content type from ChatItemTypeIndex. Each item is drawn by
 * ChatListItemContent, which receives every callback along with the shared items, isLoading and
 * errorState holders. An indicator item is added at the end while the list is appending.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.links.UiStateUtils
import app.uistate.MessageItem
import app.uistate.OwnerState
import app.ui.lists.InfiniteListState
import ru.dalmenix.search2.repositories.ApiClient

class ChatListContent(
    private val settings: InfiniteListState,
    private val items: MutableState<List<MessageItem>?>,
    private val isEnabled: Boolean,
    private val onItemClick: (MessageItem) -> Unit,
    private val itemKey: (Int, Any) -> Any,
    private val itemContentType: (Int, Any) -> Any,
    private val itemSpanProvider: (Int, Any) -> Any,
    private val onCallClick: (MessageItem) -> Unit,
    private val onLongClick: (MessageItem) -> Unit,
    private val onRetry: () -> Unit,
    private val chatId: Long?,
    private val pageSize: Int,
    private val currentUser: UiStateUtils,
    private val onProfileClick: (MessageItem) -> Unit,
    private val chatRepository: ApiClient,
    private val onLoadMore: () -> Unit,
    private val onRefresh: () -> Unit,
    private val chatMember: OwnerState,
    private val isGroup: Boolean,
    private val isLoading: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // items.value must be set before this runs; null throws. The list is read once, so the
        // count, keys, content types and item content all use the same snapshot.
        val list = items.value!!
        // Kind 0 keys messages as "id:idLocal" and date separators by their millis.
        val chatItemKey = ItemKeyProvider(0)
        val size = list.size
        scope.items(
            count = size,
            key = IndexedItemContent(chatItemKey, list),
            contentType = ChatItemTypeIndex(list)
        ) { index ->
            ChatListItemContent(
                list,
                isEnabled, onItemClick, itemKey, itemContentType, itemSpanProvider,
                onCallClick, onLongClick, onRetry, chatId, pageSize,
                currentUser, onProfileClick, chatRepository, onLoadMore,
                onRefresh, chatMember, isGroup, items, isLoading,
                errorState
            ).invoke(this, index)
        }
        // The fixed "add_indicator" key keeps the indicator's identity across recompositions. The
        // shared ChatLambdas instance is reused rather than a new lambda each time.
        if (settings.isAppending) {
            scope.item(key = "add_indicator", content = ChatLambdas.itemLambda)
        }
    }
}
