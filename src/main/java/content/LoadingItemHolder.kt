/*
 * Holds one shared composable lambda that draws a loading indicator as a lazy-list item.
 */
package content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.photo.LoadingIndicator

internal object LoadingItemHolder {

    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
    }
}
