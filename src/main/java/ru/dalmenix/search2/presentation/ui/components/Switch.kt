/*
 * Draws a stateless toggle on a Canvas as a rounded track plus a circular thumb that slides
 * between the two ends. A tap only reports the negated value through onCheckedChange, so the
 * caller must pass the new value back as checked before the thumb moves.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.AppTheme

/**
 * Switch component
 *
 * @param width - Switch width
 * @param height - Switch height
 * @param gapBetweenThumbAndTrackEdge - Gap between Thumb and the Edge of Track
 * @param checked - State
 * @param onCheckedChange - Listener for change checked View state and return new checked state
 */
@Composable
fun Switch(
    checked: Boolean,
    width: Dp = 45.dp,
    height: Dp = 25.dp,
    checkedColor: Color = AppTheme.colors.switchChecked,
    uncheckedColor: Color = AppTheme.colors.switchUnchecked,
    thumbColor: Color = AppTheme.colors.switchThumb,
    gapBetweenThumbAndTrackEdge: Dp = 2.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
) {
    // Density converts the Dp geometry to pixels, which is what Canvas drawing and the animated
    // offset use.
    val density = LocalDensity.current
    val strokeSize = gapBetweenThumbAndTrackEdge
    // With the defaults, a height of 25dp and a gap of 2dp give a radius of 12.5 - 2 = 10.5dp.
    val thumbRadius = (height / 2) - strokeSize
    // With the defaults, checked gives 45 - 10.5 - 2 = 32.5dp and unchecked gives 12.5dp, so each
    // end keeps a 2dp gap.
    val targetPos = with(density) {
        if (checked) {
            (width - thumbRadius - strokeSize).toPx()
        } else {
            (thumbRadius + strokeSize).toPx()
        }
    }
    // On first composition the value starts at the target, so the thumb appears in place without
    // sliding.
    val animatePosition = animateFloatAsState(targetValue = targetPos, label = "")
    
    // Passing null for indication removes the press ripple, and Role.Switch reports the control to
    // accessibility services.
    Canvas(
        modifier = Modifier
            .size(width, height)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Switch,
                onClick = { onCheckedChange(!checked) }
            ),
    ) {
        val trackColor = if (checked) {
            checkedColor
        } else {
            uncheckedColor
        }
        
        // A corner radius of half the height makes the track ends fully round.
        drawRoundRect(
            color = trackColor,
            cornerRadius = CornerRadius((height / 2).toPx(), (height / 2).toPx()),
            style = Fill,
        )
        
        drawCircle(
            color = thumbColor,
            radius = thumbRadius.toPx(),
            center = Offset(
                x = animatePosition.value,
                y = size.height / 2
            )
        )
    }
}
