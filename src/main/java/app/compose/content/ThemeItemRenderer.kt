/*
 * Renders one paged intro theme as an IntroScreen and passes along the list's three callbacks.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.intro.IntroScreen
import ru.dalmenix.search2.data.IntroTheme

class ThemeItemRenderer(
    private val themes: LazyPagingItems<IntroTheme>,
    private val onThemeSelected: (IntroTheme) -> Unit,
    private val onPrimary: (Long, String) -> Unit,
    private val onSecondary: (Long, String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Render(index: Int) {
        // Indexing LazyPagingItems can start a page load; while the entry is still null, nothing
        // is drawn for this index.
        themes[index]?.let { theme -> IntroScreen(theme, { onThemeSelected(it) }, onPrimary, onSecondary) }
    }
}
