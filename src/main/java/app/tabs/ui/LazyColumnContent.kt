/*
 * Fills a lazy list with one entry per filter item, so an empty list adds no entries.
 * IndexedItemMapper builds each key with KeyMapper(0), which reads the item's id. NullItemLookup
 * and FilterItemRowRenderer get the same items list for content type and row rendering.
 */
package app.tabs.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import search.filters.SearchChoiceOption
import search.filters.SearchOptionUi

internal class LazyColumnContent(
    val items: List<SearchChoiceOption>,
    val onClick: () -> Unit,
    val selectedContent: (SearchChoiceOption, SearchOptionUi) -> Unit,
    val unselectedContent: (SearchChoiceOption, SearchOptionUi) -> Unit,
    val keyFor: (SearchChoiceOption) -> Any,
    val labelFor: (SearchChoiceOption) -> String,
    val sheetState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        val keyMapper = KeyMapper(0)
        // Keys must be unique across the list, because LazyListScope rejects duplicate keys, so
        // two items with the same id cannot be shown together.
        scope.items(
            count = items.size,
            key = IndexedItemMapper(keyMapper, items),
            contentType = NullItemLookup(items),
            itemContent = FilterItemRowRenderer(
                items = items,
                onClick = onClick,
                selectedContent = selectedContent,
                unselectedContent = unselectedContent,
                keyFor = keyFor,
                labelFor = labelFor,
                sheetState = sheetState,
            ),
        )
    }
}
