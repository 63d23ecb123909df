/*
 * When visible, it draws a rectangular skeleton: a skeletonColor fill, a shimmer sweep, then
 * skeletonOverlay on top. When hidden it emits nothing and takes no space, and the caller's
 * modifier sets the size.
 */
package app.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.valentinilk.shimmer.shimmer
import app.theme.appTheme
@Composable
fun LoadingOverlay(
    visible: Boolean,
    modifier: Modifier
) {
    if (visible) {
        val theme = appTheme.current
        // skeletonOverlay comes after shimmer in the chain, above skeletonColor.
        Box(
            modifier = modifier
                .background(theme.skeletonColor, RectangleShape)
                .shimmer()
                .background(theme.skeletonOverlay, RectangleShape)
        )
    }
}
