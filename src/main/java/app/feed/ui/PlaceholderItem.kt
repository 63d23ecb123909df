/*
 * Draws the loading placeholder row at index, sized by the (maxWidth, avatarSize) fraction pair
 * stored at that position.
 */
package app.feed.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.PlaceholderItem(
    placeholders: List<Pair<Float, Float>>,
    index: Int,
) {
    val (maxWidth, avatarSize) = placeholders[index]

    ProfileInfoRow(
        maxWidth = maxWidth,
        avatarSize = avatarSize,
        modifier = null
    )
}
