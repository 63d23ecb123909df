/*
 * Draws a custom toggle on a Canvas: a pill-shaped track coloured by state and a circular thumb
 * whose horizontal centre animates between two end positions. The switch holds no checked state of
 * its own. A click only reports the flipped value through onCheckedChange, and the thumb moves
 * once the caller passes the new checked value. ToggleSwitch forwards to it and leaves the thumb
 * colour, padding and interaction source at their defaults.
 */
package app.ui.controls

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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

@Composable
fun Switch(
    checked: Boolean,
    enabled: Boolean = true,
    width: Dp = 45.dp,
    height: Dp = 25.dp,
    activeColor: Color = AppThemes.appTheme.current.switchActiveColor,
    inactiveColor: Color = AppThemes.appTheme.current.switchInactiveColor,
    thumbColor: Color = AppThemes.appTheme.current.switchThumbColor,
    thumbPadding: Dp = 2.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit) {
    // The thumb fills the track height minus the padding on both sides
    val knobRadius = height / 2 - thumbPadding
    // The thumb centre keeps one padding from the track edge. With the defaults the radius is 25/2
    // - 2 = 10.5dp, so the centre sits at 12.5dp unchecked and at 45 - 12.5 = 32.5dp checked,
    // converted to pixels with the current density.
    val targetOffset = if (checked) {
        with(LocalDensity.current) { (width - knobRadius - thumbPadding).toPx() }
    } else {
        with(LocalDensity.current) { (knobRadius + thumbPadding).toPx() }
    }
    // Animates the thumb from its last position to the new target whenever checked changes.
    val thumbOffset = animateFloatAsState(targetValue = targetOffset, label = "")
    // indication = null shows no ripple, and Role.Switch tells accessibility services what kind of
    // control this is.
    Canvas(
        modifier = Modifier
            .size(width, height)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onClick = { onCheckedChange(!checked) },
            ),
    ) {
        // A corner radius of half the height makes both track ends fully round.
        drawRoundRect(
            color = if (checked) activeColor else inactiveColor,
            cornerRadius = CornerRadius(height.toPx() / 2),
        )
        drawCircle(
            color = thumbColor,
            radius = knobRadius.toPx(),
            center = Offset(thumbOffset.value, size.height / 2),
        )
    }
}

/**
 * [Switch] with the caller's track size and colours and the theme's thumb colour.
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    enabled: Boolean,
    width: Dp,
    height: Dp,
    activeColor: Color,
    inactiveColor: Color,
    onCheckedChange: (Boolean) -> Unit
) {
    Switch(
        checked = checked,
        enabled = enabled,
        width = width,
        height = height,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        onCheckedChange = onCheckedChange
    )
}
