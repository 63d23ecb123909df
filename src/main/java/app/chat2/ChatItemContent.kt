/*
 * Lazy-list item content that only calls itemsAddIndicator.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.lists.itemsAddIndicator

val ChatItemContent: @Composable LazyItemScope.() -> Unit = {
    itemsAddIndicator()
}
