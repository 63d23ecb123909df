/*
 * Exposes the centered loading spinner as item content for a lazy list.
 */
package app.feature

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val LikeItemComposables: @Composable LazyItemScope.() -> Unit = {
    LikeItemContent()
}
