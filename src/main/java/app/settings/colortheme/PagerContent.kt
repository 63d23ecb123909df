/*
 * Renders one pager page inside a full-width box by mapping the page index to a DestroyTokenState
 * in declaration order, so reordering the enum reorders the pages.
 */
package app.settings.colortheme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PagerScope.PagerContent(page: Int) {
    Box(Modifier.fillMaxWidth()) {
        // Pages outside the known states render nothing
        when (DestroyTokenState.values().getOrNull(page)) {
            DestroyTokenState.START -> StartPage()
            DestroyTokenState.FINISH -> FinishPage()
            null -> {}
        }
    }
}
