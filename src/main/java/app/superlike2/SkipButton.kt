/*
 * Draws the skip action as a CircleLikeStyleButton with the skip icon, a fixed icon colour and the
 * theme's circle-button colours, and passes enable, visibility and click straight through.
 */
package app.superlike2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import mint.dating.R
import app.theme.LocalAppColors
@Composable
fun skipButton(
    width: Float,
    height: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isEnabled: Boolean,
    isVisible: Boolean
) {

    // Border and background get the same theme colour, so the border does not stand apart from the
    // fill.
    val secondaryButtonStyle = LocalAppColors.current

    // The width argument becomes buttonSize and height becomes iconSize, so callers supply the
    // icon size in height.
    CircleLikeStyleButton(
        isEnabled = isEnabled,
        isVisible = isVisible,
        onClick = onClick,
        modifier = modifier,
        icon = R.drawable.ic_symp_skip,
        iconColor = Color(0xFFF32D2D),
        backgroundColor = secondaryButtonStyle.circleButtonBackground,
        borderColor = secondaryButtonStyle.circleButtonBackground,
        disableBackgroundColor = secondaryButtonStyle.circleButtonDisabledBackground,
        buttonSize = width,
        iconSize = height,
    )

}
