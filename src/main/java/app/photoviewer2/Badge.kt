package app.photoviewer2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.theme.LocalThemeColors

/**
 * Full-size box with a centred progress indicator. Without [color] the theme's overlay
 * background is used. [modifier] is accepted but not applied.
 */
@Composable
fun drawBadge(modifier: Modifier = Modifier,
              color: Color? = null) {
    // Fills the whole parent, so the background covers everything beneath it, not just the
    // indicator.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color ?: LocalThemeColors.current.loadingOverlay, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The indicator always takes the theme accent; color only affects the background.
        CircularProgressIndicator(color = LocalThemeColors.current.accent)
    }
}
