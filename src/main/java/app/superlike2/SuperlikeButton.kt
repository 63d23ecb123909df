package app.superlike2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import mint.dating.R

/**
 * The superlike button between the skip and like buttons of a card: the like buttons' round
 * animated button with the fire icon. While [dimmed] it takes the disabled colours; while the
 * superlike is [selected] for this card or [animating] it stays pressed. Screen readers (and tests)
 * find it by its label and can click it.
 */
@Composable
fun superlikeButton(
    dimmed: Boolean,
    modifier: Modifier = Modifier,
    selected: Boolean,
    animating: Boolean,
    onClick: () -> Unit
) {
    val label = stringResource(R.string.fenbefen_superlike)
    AnimatedLikeStyleButton(
        enabled = dimmed,
        checked = selected || animating,
        onClick = onClick,
        modifier = modifier.semantics {
            contentDescription = label
            onClick(label) {
                onClick()
                true
            }
        },
        iconRes = R.drawable.icn_24_fire_filled,
        iconColor = LocalThemeColors.current.superlikeIconTint,
        inactiveColor = LocalThemeColors.current.superlikeButtonBackground,
        activeColor = LocalThemeColors.current.likeButtonPressedColor,
        disabledColor = LocalThemeColors.current.superlikeButtonDisabledBackground,
        size = 50.dp,
        appliedAlpha = 1f
    )
}
