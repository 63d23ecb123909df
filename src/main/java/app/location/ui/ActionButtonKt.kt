/*
 * Draws a sized, clickable button from a ButtonSize and an optional large-font layout. Height
 * comes from the size and the large-font check, width from the size alone, and fullWidth,
 * fixedWidth or a minimum width decides how that width applies. One Box stacks two layers. The
 * lower layer holds the clip, fill, gradient, border and click handling under a custom ripple
 * configuration. The upper Row draws the content: a spinner while loading, otherwise a leading
 * icon, text, a trailing icon and a badge. Content color is provided through both the Material and
 * Material3 LocalContentColor so icons and text from either library pick it up.
 */
package app.location.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Badge
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.isLargeFontScale
import ru.dalmenix.search2.core_ui.theme.DarkThemeRippleAlpha
import ru.dalmenix.search2.core_ui.theme.LightThemeHighContrastRippleAlpha
import ru.dalmenix.search2.core_ui.theme.LightThemeLowContrastRippleAlpha
import ru.dalmenix.search2.presentation.ui.components.ButtonSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActionButton(
    modifier: Modifier,
    text: String,
    actionButtonSize: ButtonSize,
    enabled: Boolean,
    loading: Boolean = false,
    adaptToTheme: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors,
    border: BorderStroke?,
    rippleColor: Color,
    shape: Shape = LocalAppShapes.current.button,
    textStyle: TextStyle = LocalAppTypography.current.button,
    showIndication: Boolean = true,
    fixedWidth: Boolean = true,
    fullWidth: Boolean = false,
    horizontalPadding: Dp? = null,
    leadingIcon: Painter?,
    trailingIcon: Painter? = null,
    badgeCount: Int? = null,
    hasBadge: Boolean = false,
    backgroundBrush: Brush? = null,
    onClick: () -> Unit
) {
    // A brush applies only to enabled buttons, so a disabled button falls back to the solid
    // disabledContainerColor even when backgroundBrush is set.
    val gradient = if (enabled) backgroundBrush else null
    val buttonColors = if (gradient != null) {
        // The brush paints the container, so the container color itself stays transparent
        colors.copy(containerColor = Color.Transparent)
    } else {
        // buttonColors feeds only the background layer. The content colors and the badge colors
        // further down read the original colors.
        colors
    }

    // The large-font layout changes sizing only for callers that pass adaptToTheme. Otherwise the
    // default heights always apply.
    val alternateSizes = if (adaptToTheme) isLargeFontScale() else false

    // Example: size S without the large-font layout gives 36dp, and with it 40dp. XL stays 48dp in
    // both.
    val height = if (!alternateSizes) {
        when (actionButtonSize) {
            ButtonSize.XL,
            ButtonSize.L,
            ButtonSize.ICON,
            ButtonSize.ICON_XXS -> 48.dp

            ButtonSize.M -> 40.dp
            ButtonSize.S -> 36.dp
            ButtonSize.XS,
            ButtonSize.ICON_XS -> 32.dp

            ButtonSize.ICON_M -> 44.dp
            ButtonSize.ICON_S -> 40.dp
            ButtonSize.ICON_L -> 56.dp
            ButtonSize.DIALOG,
            ButtonSize.DIALOG_NEW -> 48.dp
        }
    } else {
        // Under the large-font layout only four sizes keep their own height. The icon, dialog
        // and XL sizes all become 48dp.
        when (actionButtonSize) {
            ButtonSize.L -> 48.dp
            ButtonSize.M,
            ButtonSize.S -> 40.dp

            ButtonSize.XS -> 32.dp
            else -> 48.dp
        }
    }
    val heightModifier = modifier.height(height)

    // Width ignores the large-font layout. For example, M is 40dp tall there but still 190dp
    // wide.
    val width = when (actionButtonSize) {
        ButtonSize.XL -> 328.dp
        ButtonSize.L -> 300.dp
        ButtonSize.M -> 190.dp
        ButtonSize.S -> 158.dp
        ButtonSize.XS -> 120.dp
        ButtonSize.ICON_XS -> 32.dp
        ButtonSize.ICON_M -> 44.dp
        ButtonSize.ICON,
        ButtonSize.ICON_XXS -> 48.dp

        ButtonSize.ICON_S -> 40.dp
        ButtonSize.ICON_L -> 56.dp
        ButtonSize.DIALOG -> 200.dp
        ButtonSize.DIALOG_NEW -> 138.dp
    }
    // fullWidth takes precedence over fixedWidth. When neither is set, the size width becomes a
    // minimum, so S is at least 158dp and grows with longer text.
    val sizeModifier = if (fullWidth) {
        heightModifier.fillMaxWidth()
    } else if (fixedWidth) {
        heightModifier.width(width)
    } else {
        heightModifier.widthIn(min = width)
    }

    // The children are drawn in order, so the content Row sits on top of the background and click
    // layer.
    Box(modifier = sizeModifier) {
        // In light theme the alpha set depends on the ripple color. A ripple with luminance above
        // 0.5, such as white, gets the high-contrast alphas.
        val baseAlpha = if (!isSystemInDarkTheme()) {
            // Dark theme uses a single alpha set whatever the ripple color.
            if (rippleColor.luminance() > 0.5) LightThemeHighContrastRippleAlpha else LightThemeLowContrastRippleAlpha
        } else {
            DarkThemeRippleAlpha
        }
        // Pressed state always shows the ripple at full strength
        val rippleAlpha = RippleAlpha(
            baseAlpha.draggedAlpha,
            baseAlpha.focusedAlpha,
            baseAlpha.hoveredAlpha,
            1.0f
        )
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(rippleColor, rippleAlpha)
        ) {
            // Clipping comes before the fills and the clickable, so the ripple stays inside the
            // shape. The solid fill is drawn first and the gradient over it; with a gradient that
            // fill is transparent. Clicks are turned off while loading, even though the colors
            // still show the enabled state.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(if (enabled) buttonColors.containerColor else buttonColors.disabledContainerColor, shape)
                    .then(if (gradient != null) Modifier.background(gradient, shape) else Modifier)
                    .then(if (border != null) Modifier.border(border, shape) else Modifier)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = if (showIndication) ripple() else null,
                        enabled = enabled && !loading,
                        onClick = onClick
                    )
            )
        }

        // These read colors, not buttonColors, so a gradient button's badge text gets the real
        // containerColor rather than transparent.
        val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
        val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
        CompositionLocalProvider(
            androidx.compose.material.LocalContentColor provides contentColor,
            LocalContentColor provides contentColor
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = horizontalPadding ?: if (fixedWidth) 0.dp else 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner and both icons share this size; only ICON_L gets 24dp.
                val iconSize = if (actionButtonSize == ButtonSize.ICON_L) 24.dp else 20.dp
                // This is the same large-font check that alternateSizes uses, so the tighter 4dp
                // gap goes together with the large-font heights.
                val gap = if (adaptToTheme && isLargeFontScale()) 4.dp else 8.dp
                // While loading, the spinner replaces every other item, text and badge included.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(iconSize),
                        color = contentColor,
                        strokeWidth = 2.dp
                    )
                } else {
                    if (leadingIcon != null) {
                        Icon(
                            painter = leadingIcon,
                            contentDescription = null,
                            modifier = Modifier.size(iconSize)
                        )
                    }
                    // An empty text gives an icon-only button, and no spacer is added before the
                    // text in that case.
                    if (text.isNotEmpty()) {
                        if (leadingIcon != null) {
                            Spacer(modifier = Modifier.width(gap))
                        }
                        Text(
                            text = text,
                            style = textStyle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The trailing icon and the badge each add their own gap before them.
                    if (trailingIcon != null) {
                        Spacer(modifier = Modifier.width(gap))
                        Icon(
                            painter = trailingIcon,
                            contentDescription = null,
                            modifier = Modifier.size(iconSize)
                        )
                    }
                    if (hasBadge) {
                        Spacer(modifier = Modifier.width(gap))
                        // The badge inverts the button's colors: it is filled with the content
                        // color and shows its text in the container color.
                        Badge(
                            containerColor = contentColor,
                            contentColor = containerColor
                        ) {
                            // With hasBadge set but no count, the badge is drawn with no text
                            // inside.
                            if (badgeCount != null) {
                                Text(text = badgeCount.toString())
                            }
                        }
                    }
                }
            }
        }
    }
}
