/*
 * Draws a loading placeholder shaped like a swipe card. It has a shimmering image area above a
 * shadowed footer, a row of disabled action buttons laid over the lower part, and a round arrow
 * badge in the bottom-end corner. The layers stack inside Box containers, so later children draw
 * on top of earlier ones. The button row sits 52 dp above the bottom, inside the band covered by
 * the 77 dp footer.
 */
package app.superlike2

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import mint.dating.R

/**
 * The caller's modifier sizes both the outer Box and its first empty child. The other layers fill
 * the outer Box with a plain Modifier.
 */
@Composable
fun ShimmerPlaceholder(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // This is an empty layer under the card, sized by the caller's modifier.
        Box(modifier = modifier.fillMaxSize()) {}
        // Holds the card column and the button row. Being inside a Box lets the row align to the
        // bottom center over the column.
        Box(modifier = Modifier.fillMaxSize()) {
            // The image area takes all the height left over after the fixed 77 dp footer, through
            // weight(1f). Its shimmer sweeps a 400 dp band with a white center and half-alpha
            // white edges. Each pass takes 400 ms after a 500 ms delay and restarts forever,
            // measured against the view's own bounds.
            Column {
                // Image placeholder
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .shimmer(
                            customShimmer = rememberShimmer(
                                shimmerBounds = ShimmerBounds.View,
                                theme = LocalShimmerTheme.current.copy(
                                    animationSpec = infiniteRepeatable(
                                        animation = tween(durationMillis = 400, delayMillis = 500, easing = EaseOut),
                                        repeatMode = RepeatMode.Restart,
                                    ),
                                    rotation = 0f,
                                    shaderColors = listOf(
                                        Color.White.copy(alpha = 0.5f),
                                        Color.White,
                                        Color.White.copy(alpha = 0.5f),
                                    ),
                                    shimmerWidth = 400.dp,
                                ),
                            ),
                        ),
                ) {
                    // Only the top corners are rounded, and the footer rounds only its bottom
                    // corners, so together they outline one card: 16 dp at the top and 14 dp at
                    // the bottom.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(
                                LocalAppColors.current.placeholderBackground,
                                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                            ),
                    )
                }

                // Card footer below the image
                Box(
                    modifier = Modifier
                        .shadow(
                            elevation = 16.dp,
                            shape = RoundedCornerShape(bottomEnd = 14.dp, bottomStart = 14.dp),
                            ambientColor = Color(0xFF6A6A6A).copy(alpha = 0.6f),
                            spotColor = Color(0xFF6A6A6A).copy(alpha = 0.6f),
                        )
                        .fillMaxWidth()
                        .height(77.dp)
                        .background(LocalAppColors.current.cardBackground),
                    contentAlignment = Alignment.BottomCenter,
                ) {}
            }

            // Action buttons
            Row(
                modifier = Modifier
                    .padding(bottom = 52.dp)
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The buttons are disabled and their clicks do nothing, so the placeholder shows
                // the controls without acting on taps.
                LeftActionButton(
                    size = ActionButtonSize,
                    iconScale = 1.28f,
                    enabled = false,
                    isLoading = false,
                    onClick = {},
                )
                CenterActionButton(
                    enabled = false,
                    onClick = {},
                )
                // It uses the same size and 1.28 icon scale as the left button, which keeps the
                // row symmetric around the center button.
                RightActionButton(
                    size = ActionButtonSize,
                    iconScale = 1.28f,
                    enabled = false,
                    isLoading = false,
                    onClick = {},
                )
            }
        }

        // Drawn last, so the badge sits above every card layer. The outer padding places it 12 dp
        // in from the end and bottom edges, and the inner 6 dp padding sits inside the circle
        // around the icon.
        Box(
            modifier = Modifier
                .padding(end = 12.dp, bottom = 12.dp)
                .background(LocalAppColors.current.buttonBackground, CircleShape)
                .padding(6.dp)
                .align(Alignment.BottomEnd),
        ) {
            // With a null content description, accessibility services treat the icon as
            // decorative.
            Icon(
                painter = painterResource(R.drawable.ic_new_arrow_down_24dp),
                contentDescription = null,
                tint = LocalAppColors.current.iconTint,
            )
        }
    }
}
