/*
 * Renders a Material button whose fill is a horizontal gradient drawn through its modifier rather
 * than its container color. ActionButton sets the size, colors and elevation, then passes icon and
 * text to ButtonContent2. ButtonContent2 repeats the same height and 142 dp width rule, so the
 * content box matches the button.
 */
package app.location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography

@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier,
    text: String?,
    enabled: Boolean,
    gradientColors: List<Color>,
    contentColor: Color,
    shape: Shape = LocalAppShapes.current.button,
    textStyle: TextStyle = LocalAppTypography.current.button,
    isFlat: Boolean = true,
    isFullWidth: Boolean,
    icon: Painter?,
    height: Dp = 36.dp
) {
    val heightModifier = modifier.height(height)
    // When isFullWidth is true, the width is fixed at 142 dp instead of filling the parent;
    // otherwise the caller's modifier decides the width.
    val widthModifier = if (isFullWidth) {
        heightModifier.width(142.dp)
    } else {
        heightModifier
    }
    // The gradient background is only drawn while the button is enabled
    val buttonModifier = widthModifier.then(
        if (enabled) Modifier.background(Brush.horizontalGradient(gradientColors), shape) else Modifier
    )
    // A transparent container lets the gradient background from buttonModifier show through.
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor
    )
    // Passing null elevation gives a flat button with no shadow.
    val elevation = if (isFlat) null else ButtonDefaults.buttonElevation()
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp)
    ) {
        // Zero content padding on the Button leaves the horizontal spacing to ButtonContent2's own
        // padding.
        ButtonContent2(
            icon = icon,
            text = text,
            textStyle = textStyle,
            isFullWidth = isFullWidth,
            height = height
        )
    }
}
