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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sheet.r0_2
import app.sheet.u_2
import app.sheet.v_2
import locals.providesColor
import theme.DarkColorRippleAlpha
import theme.DarkThemeRippleAlpha
import theme.LightColorRippleAlpha
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import theme.isAlternateTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActionButton(
    modifier: Modifier,
    text: String,
    actionButtonSize: ActionButtonSize,
    enabled: Boolean,
    loading: Boolean = false,
    adaptToTheme: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: u_2,
    border: BorderStroke?,
    rippleColor: Color,
    shape: Shape = LocalAppShapes.current.button,
    textStyle: TextStyle = LocalAppTypography.current.button,
    showIndication: Boolean = true,
    fixedWidth: Boolean = true,
    fullWidth: Boolean = false,
    fontWeight: FontWeight? = null,
    leadingIcon: Painter?,
    trailingIcon: Painter? = null,
    badgeCount: Int? = null,
    hasBadge: Boolean = false,
    backgroundBrush: Brush? = null,
    onClick: () -> Unit
) {
    // The brush is used only while enabled. A disabled button falls back to the plain colors from
    // `colors`, so a gradient never shows in the disabled state.
    val gradient = if (enabled) backgroundBrush else null
    val buttonColors = if (gradient != null) {
        // The brush paints the container, so the container color itself stays transparent
        v_2.a(
            Color.Transparent,
            colors.b(true).value,
            colors.a(false).value,
            colors.b(false).value
        )
    } else {
        colors
    }

    // The alternate theme changes sizing only for callers that pass adaptToTheme. Otherwise the
    // default heights always apply.
    val alternateSizes = if (adaptToTheme) isAlternateTheme() else false

    val height = if (!alternateSizes) {
        when (actionButtonSize) {
            ActionButtonSize.ExtraLarge,
            ActionButtonSize.Large,
            ActionButtonSize.IconLarge,
            ActionButtonSize.IconLargeVariant -> 48.dp

            ActionButtonSize.Medium -> 40.dp
            ActionButtonSize.Small -> 36.dp
            ActionButtonSize.ExtraSmall,
            ActionButtonSize.IconExtraSmall -> 32.dp

            ActionButtonSize.IconMedium -> 44.dp
            ActionButtonSize.IconSmall -> 40.dp
            ActionButtonSize.Fab -> 56.dp
            ActionButtonSize.Wide,
            ActionButtonSize.Compact -> 48.dp
        }
    } else {
        // Under the alternate theme only four sizes keep their own height. Icon, Fab, Wide,
        // Compact and ExtraLarge all become 48dp.
        when (actionButtonSize) {
            ActionButtonSize.Large -> 48.dp
            ActionButtonSize.Medium,
            ActionButtonSize.Small -> 40.dp

            ActionButtonSize.ExtraSmall -> 32.dp
            else -> 48.dp
        }
    }
    val heightModifier = modifier.height(height)

    // Width ignores the alternate theme. For example, Medium is 40dp tall there but still 190dp
    // wide.
    val width = when (actionButtonSize) {
        ActionButtonSize.ExtraLarge -> 328.dp
        ActionButtonSize.Large -> 300.dp
        ActionButtonSize.Medium -> 190.dp
        ActionButtonSize.Small -> 158.dp
        ActionButtonSize.ExtraSmall -> 120.dp
        ActionButtonSize.IconExtraSmall -> 32.dp
        ActionButtonSize.IconMedium -> 44.dp
        ActionButtonSize.IconLarge,
        ActionButtonSize.IconLargeVariant -> 48.dp

        ActionButtonSize.IconSmall -> 40.dp
        ActionButtonSize.Fab -> 56.dp
        ActionButtonSize.Wide -> 200.dp
        ActionButtonSize.Compact -> 138.dp
    }
    // fullWidth wins over fixedWidth. When neither is set, the table width is only a minimum, so
    // longer text can grow the button.
    val sizeModifier = if (fullWidth) {
        heightModifier.fillMaxWidth()
    } else if (fixedWidth) {
        heightModifier.width(width)
    } else {
        heightModifier.widthIn(min = width)
    }

    Box(modifier = sizeModifier) {
        // In light theme the alpha set depends on the ripple color. A ripple with luminance above
        // 0.5, such as white, gets LightColorRippleAlpha.
        val baseAlpha = if (!isSystemInDarkTheme()) {
            if (rippleColor.luminance() > 0.5) LightColorRippleAlpha else DarkColorRippleAlpha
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
        // This ripple configuration wraps only the background layer, which is where ripple() reads
        // it. The content row never sees it.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(rippleColor, rippleAlpha)
        ) {
            // Painting order matters. The solid container color is drawn first, then the gradient
            // over it, then the border on top, all clipped to the same shape.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(buttonColors.a(enabled).value, shape)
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

        // These come from `colors`, not buttonColors. The badge therefore keeps the real container
        // color even when a gradient made the container transparent.
        val contentColor = colors.b(enabled)
        val containerColor = colors.a(enabled)
        CompositionLocalProvider(
            providesColor(contentColor.value, r0_2.a_5),
            LocalContentColor provides contentColor.value
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = if (fixedWidth) 0.dp else 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val iconSize = if (actionButtonSize == ActionButtonSize.Fab) 24.dp else 20.dp
                val gap = if (adaptToTheme && isAlternateTheme()) 4.dp else 8.dp
                // While loading, the spinner replaces the icons, text and badge all together, at
                // the same size an icon would have.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(iconSize),
                        color = contentColor.value,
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
                    // With empty text no spacer is added, so an icon-only button keeps its icon
                    // centred.
                    if (text.isNotEmpty()) {
                        if (leadingIcon != null) {
                            Spacer(modifier = Modifier.width(gap))
                        }
                        Text(
                            text = text,
                            style = textStyle,
                            fontWeight = fontWeight,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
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
                        // The badge swaps the colors: it fills with the content color and writes
                        // in the container color.
                        Badge(
                            containerColor = contentColor.value,
                            contentColor = containerColor.value
                        ) {
                            // A null count still draws the badge, just with no number in it.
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
