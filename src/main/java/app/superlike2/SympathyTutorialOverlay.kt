/*
 * Draws a full-size box in the theme's card background with corners rounded at 14 percent, and
 * hosts an Android view built by NativeAdViewFactory from the item, the enabled flag and onClick.
 * A DisposableEffect keyed on item is created by i0.s3_2, so it is disposed and started again
 * whenever a different item is passed.
 */
package app.superlike2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.nativead.NativeAdItem
import app.feeds.create.CreatePostLambda
import app.theme.LocalThemeColors

@Composable
internal fun SympathyTutorialOverlay(
    item: NativeAdItem,
    onSkip: () -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .background(LocalThemeColors.current.cardBackground, RoundedCornerShape(14))
            .fillMaxSize()
    ) {
        // The factory runs once per hosted view; later changes reach it only through update, which
        // carries onSkip.
        AndroidView(
            factory = NativeAdViewFactory(item, enabled, onClick),
            modifier = Modifier.fillMaxSize(),
            update = CreatePostLambda(1, onSkip)
        )
    }
    DisposableEffect(item, effect = i0.s3_2(1, item))
}
