/*
 * Provides a lazy-list item body that only shows the add indicator.
 */
package app.comments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import indicators.itemsAddIndicator

class StatusItemContent {
    val body: @Composable LazyItemScope.() -> Unit = {
        itemsAddIndicator()
    }
}
