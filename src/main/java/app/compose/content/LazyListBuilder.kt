/*
 * Fills a LazyList with paged intro themes, adding a top spacer and a bottom spacer only when
 * there are items.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import ru.dalmenix.search2.data.IntroTheme

class LazyListBuilder(
    private val itemsState: LazyPagingItems<IntroTheme>,
    private val itemContent: (IntroTheme) -> Unit,
    private val onThemeClick: (Long, String) -> Unit,
    private val onDetails: (Long, String) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * With zero items, neither spacer is added and items gets count 0, so the list stays empty.
     */
    override fun invoke(listScope: LazyListScope) { itemsState.let { state ->
            if (state.itemCount > 0) {
                listScope.item(content = IntroLambdas.spacerTop)
            }
            // Constructor order maps itemContent to onThemeSelected, onThemeClick to onPrimary and
            // onDetails to onSecondary.
            val renderer = ThemeItemRenderer(state, itemContent, onThemeClick, onDetails)
            listScope.items(count = state.itemCount,
                key = state.itemKey { it.id },
                itemContent = { index -> with(renderer) { Render(index) } })
            if (state.itemCount > 0) {
                listScope.item(content = IntroLambdas.spacerBottom)
            }
    } }
}
