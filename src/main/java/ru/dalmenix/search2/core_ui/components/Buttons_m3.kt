/*
 * Draws the app's Material buttons in the MainTheme look. Each public button picks a colour set
 * from MainTheme by its ButtonStyle, maps it to Material ButtonColors, and passes it to the
 * private SizedButton. SizedButton sizes a Box from the ButtonSize and stacks two layers in it: a
 * content-less Material Button as the surface, and a separate row of picture and text drawn over
 * it. The ripple tint reaches the surface through LocalRippleConfiguration, and the label gets its
 * colour through LocalContentColor. Outlined and tonal buttons keep their own interaction source,
 * so they can recolour their content while pressed.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.components

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.ButtonColors as MaterialButtonColors

import app.theme.ButtonColors
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.TintRippleTheme

/**
 * A filled button at dialog size: TonalButton when tonal is set, else PrimaryButton. With
 * fixedWidth false, DIALOG gives a height of 48.dp and a width of at least 200.dp that grows with
 * the label.
 */
@Composable
fun DialogFilledButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.BRAND,
    enabled: Boolean = true,
    tonal: Boolean = false,
    onClick: () -> Unit,
) {
    if (tonal) {
        // modifier, text, size and style are passed by position, so they rely on the first four
        // parameters of TonalButton and PrimaryButton staying in this order.
        TonalButton(modifier, text, ButtonSize.DIALOG, style, enabled = enabled, fixedWidth = false, pictureSize = 24.dp, onClick = onClick)
    } else {
        PrimaryButton(modifier, text, ButtonSize.DIALOG, style, enabled = enabled, fixedWidth = false, pictureSize = 24.dp, onClick = onClick)
    }
}

/**
 * Forwards to LinkButton with a height of 48.dp, the same height SizedButton gives the DIALOG
 * size.
 */
@Composable
fun DialogLinkButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    LinkButton(
        text = text,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * A button with a border and the outlined background. The border takes the content colour, and
 * while pressed both border and label switch to contentActive. Passing its own source lets it see
 * that press.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    fixedWidth: Boolean = true,
    pictureSize: Dp? = null,
    painter: Painter? = null,
    drawableRes: Int? = null,
    onClick: () -> Unit,
) {
    // Only BRAND gets the brand outlined set; PRIMARY, DANGER and CUSTOM all fall to the plain
    // outlined set.
    val colors: ButtonColors = when (style) {
        ButtonStyle.BRAND -> MainTheme.colors.buttonOutlinedBrand
        else -> MainTheme.colors.buttonOutlined
    }

    val rippleColor = colors.backgroundActive
    // The source is remembered so the one instance survives recomposition. The Button inside
    // SizedButton reports presses to it, and collectIsPressedAsState turns them into state that
    // recomposes this function.
    val source = remember { MutableInteractionSource() }
    val isPressed = source.collectIsPressedAsState()

    // Larger sizes get a thicker border, for example XL gives 1.5.dp and M gives 1.dp.
    val width = when (size) {
        ButtonSize.XL, ButtonSize.L -> 1.5.dp
        else -> 1.dp
    }
    // The border colour is built here by hand because BorderStroke has no disabled variant. A
    // disabled button always gets contentDisabled, pressed or not. The background stays the same
    // in both branches.
    val (border, buttonColors) = if (isPressed.value) {
        BorderStroke(
            width,
            if (enabled) colors.contentActive
            else colors.contentDisabled,
        ) to ButtonDefaults.buttonColors(
            backgroundColor = colors.background,
            contentColor = colors.contentActive,
            disabledBackgroundColor = colors.backgroundDisabled,
            disabledContentColor = colors.contentDisabled
        )
    } else {
        BorderStroke(
            width,
            if (enabled) colors.content
            else colors.contentDisabled,
        ) to ButtonDefaults.buttonColors(
            backgroundColor = colors.background,
            contentColor = colors.content,
            disabledBackgroundColor = colors.backgroundDisabled,
            disabledContentColor = colors.contentDisabled
        )
    }

    // The source goes through to SizedButton; without it, SizedButton would remember a fresh
    // source of its own and the press state read above would never change.
    SizedButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        source = source,
        colors = buttonColors,
        border = border,
        rippleColor = rippleColor,
        fixedWidth = fixedWidth,
        pictureSize = pictureSize,
        painter = painter,
        drawableRes = drawableRes,
        onClick = onClick
    )
}

/**
 * A button with no background and no border: only the label in the text-button colours
 * (brand ones for ButtonStyle.BRAND), with the ripple in the active background colour.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Takes the same outlined colour sets as OutlinedButton, BRAND choosing the brand one, but
    // leaves out the border and any pressed-state recolouring.
    val colors: ButtonColors = when (style) {
        ButtonStyle.BRAND -> MainTheme.colors.buttonOutlinedBrand
        else -> MainTheme.colors.buttonOutlined
    }

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = colors.background,
        contentColor = colors.content,
        disabledBackgroundColor = colors.backgroundDisabled,
        disabledContentColor = colors.contentDisabled
    )

    // No source is passed, so SizedButton's default remembers one. fixedWidth keeps its default of
    // true, so the width is exact: size M gives 190.dp wide and 40.dp high.
    SizedButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        colors = buttonColors,
        border = null,
        rippleColor = colors.backgroundActive,
        onClick = onClick
    )
}

/**
 * Always uses the buttonPolling colour set, with no style choice and no border. The default size
 * XS gives a fixed 120.dp by 32.dp.
 */
@Composable
fun PollingButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.XS,
    enabled: Boolean = true,
    painter: Painter? = null,
    onClick: () -> Unit,
) {
    val colors: ButtonColors = MainTheme.colors.buttonPolling

    val rippleColor = colors.backgroundActive
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = colors.background,
        contentColor = colors.content,
        disabledBackgroundColor = colors.backgroundDisabled,
        disabledContentColor = colors.contentDisabled
    )

    SizedButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        colors = buttonColors,
        border = null,
        rippleColor = rippleColor,
        painter = painter,
        onClick = onClick
    )
}

// region Filled
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    colors: ButtonColors? = null,
    enabled: Boolean = true,
    compact: Boolean = false,
    fixedWidth: Boolean = true,
    pictureSize: Dp? = null,
    painter: Painter? = null,
    drawableRes: Int? = null,
    onClick: () -> Unit,
) {
    // The colors argument is read only for CUSTOM; a null there falls back to a ButtonColors()
    // built with its own defaults. Other styles ignore it.
    val themeColors: ButtonColors = when (style) {
        ButtonStyle.PRIMARY -> MainTheme.colors.buttonFilled
        ButtonStyle.BRAND -> MainTheme.colors.buttonFilledBrand
        ButtonStyle.DANGER -> MainTheme.colors.buttonFilledDanger
        ButtonStyle.CUSTOM -> colors ?: ButtonColors()
    }

    val rippleColor = themeColors.backgroundActive
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = themeColors.background,
        contentColor = themeColors.content,
        disabledBackgroundColor = themeColors.backgroundDisabled,
        disabledContentColor = themeColors.contentDisabled
    )

    // Of the public buttons here, only this one forwards compact. Compact drops the elevation and
    // narrows the label padding from 18.dp to 8.dp.
    SizedButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        compact = compact,
        colors = buttonColors,
        border = null,
        rippleColor = rippleColor,
        fixedWidth = fixedWidth,
        pictureSize = pictureSize,
        painter = painter,
        drawableRes = drawableRes,
        onClick = onClick
    )
}

/**
 * Lays out a button of a fixed height and an exact or minimum width. The Material Button
 * underneath handles background, border, elevation, ripple and clicks, while SizedButtonLabel
 * draws the label over it. The border default is never reached from this document's callers, since
 * each passes border explicitly.
 */
@Composable
private fun SizedButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    enabled: Boolean = true,
    compact: Boolean = false,
    source: MutableInteractionSource? = remember { MutableInteractionSource() },
    colors: MaterialButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    rippleColor: Color = MaterialTheme.colors.secondary,
    shape: Shape = MainTheme.shapes.button,
    textStyle: TextStyle = MainTheme.typography.buttonLabel,
    hasIcon: Boolean = true,
    fixedWidth: Boolean = true,
    pictureSize: Dp? = null,
    painter: Painter? = null,
    drawableRes: Int? = null,
    onClick: () -> Unit,
) {
    // The when has no else, so every ButtonSize must appear here and in defaultWidth. For example,
    // DIALOG gives 48.dp and S gives 36.dp.
    val height = when (size) {
        ButtonSize.XL, ButtonSize.L, ButtonSize.DIALOG, ButtonSize.DIALOG_NEW -> 48.dp
        ButtonSize.ICON, ButtonSize.ICON_XXS -> 48.dp
        ButtonSize.M, ButtonSize.ICON_M -> 40.dp
        ButtonSize.S -> 36.dp
        ButtonSize.XS, ButtonSize.ICON_S, ButtonSize.ICON_XS -> 32.dp
        ButtonSize.ICON_L -> 56.dp
    }

    // With fixedWidth this is the exact width, otherwise only a minimum. For example, DIALOG_NEW
    // without fixedWidth is at least 138.dp and widens for a longer label.
    val defaultWidth = when (size) {
        ButtonSize.XL -> 328.dp
        ButtonSize.L -> 300.dp
        ButtonSize.M -> 190.dp
        ButtonSize.S -> 158.dp
        ButtonSize.XS -> 120.dp
        ButtonSize.ICON_S -> 32.dp
        ButtonSize.ICON_M -> 40.dp
        ButtonSize.ICON_L -> 56.dp
        ButtonSize.ICON_XS -> 32.dp
        ButtonSize.ICON, ButtonSize.ICON_XXS -> 48.dp
        ButtonSize.DIALOG -> 200.dp
        ButtonSize.DIALOG_NEW -> 138.dp
    }

    // The height and width are appended after the caller's modifier.
    var baseModifier = modifier.height(height)
    baseModifier = if (fixedWidth) {
        baseModifier.width(defaultWidth)
    } else {
        baseModifier.widthIn(min = defaultWidth)
    }
    // Both colours are resolved once as State from the Material colours, so enabled picks the
    // normal or the disabled pair. The same states feed the content locals and the label.
    val buttonColor = colors.contentColor(enabled)
    val backgroundColor = colors.backgroundColor(enabled)
    // Box children draw in order: the surface first, then the label on top of it.
    Box(baseModifier, contentAlignment = Alignment.TopStart) {
        // The ripple configuration is provided only around the surface, so the Button's press
        // ripple uses rippleColor. Dark or light is taken from the system setting, not from
        // MainTheme.
        CompositionLocalProvider(LocalRippleConfiguration provides TintRippleTheme(rippleColor).getConfiguration(isSystemInDarkTheme())) {
            SizedButtonSurface(
                hasIcon = hasIcon,
                enabled = enabled,
                compact = compact,
                onClick = onClick,
                source = source,
                shape = shape,
                border = border,
                colors = colors
            )
        }
        // The alpha is taken from the colour itself, so anything reading LocalContentAlpha matches
        // the resolved content colour, disabled included.
        CompositionLocalProvider(
            LocalContentColor provides buttonColor.value,
            LocalContentAlpha provides buttonColor.value.alpha
        ) {
            SizedButtonLabel(
                fixedWidth = fixedWidth,
                compact = compact,
                pictureSize = pictureSize,
                painter = painter,
                drawableRes = drawableRes,
                size = size,
                text = text,
                textStyle = textStyle,
                buttonColor = buttonColor,
                backgroundColor = backgroundColor
            )
        }
    }
}

/**
 * The background, border and press ripple of a [SizedButton], filling its box. Compact buttons lie
 * flat; the others rise by the theme's flat-element elevation. The surface looks the same with or
 * without an icon: [hasIcon] only matters to the label.
 */
@Composable
private fun BoxScope.SizedButtonSurface(
    hasIcon: Boolean,
    enabled: Boolean,
    compact: Boolean,
    onClick: () -> Unit,
    source: MutableInteractionSource?,
    shape: Shape,
    border: BorderStroke?,
    colors: MaterialButtonColors,
) {
    // The content is empty and matchParentSize makes the surface take the Box's size without
    // affecting it. The label is a sibling drawn above it instead.
    Button(
        onClick = onClick,
        modifier = Modifier.matchParentSize(),
        enabled = enabled,
        interactionSource = source,
        elevation = if (compact) {
            // Default, pressed and disabled elevation are all zero.
            ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
        } else {
            // Only default and pressed elevation come from the theme; disabled elevation keeps the
            // ButtonDefaults value.
            ButtonDefaults.elevation(MainTheme.elevation.flatDefault, MainTheme.elevation.flatPressed)
        },
        shape = shape,
        border = border,
        colors = colors,
        content = {},
    )
}

/**
 * The picture and text of a [SizedButton], centred on its surface. The picture is [painter], else
 * [drawableRes]; [pictureSize] gives its size, 0.dp its own size, null the size of the button size.
 * The icon-only sizes show no text. The text takes [buttonColor]; [backgroundColor] is the
 * surface's colour under it, used for nothing the label draws but kept beside the content colour.
 */
@Composable
private fun BoxScope.SizedButtonLabel(
    fixedWidth: Boolean,
    compact: Boolean,
    pictureSize: Dp?,
    painter: Painter?,
    drawableRes: Int?,
    size: ButtonSize,
    text: String?,
    textStyle: TextStyle,
    buttonColor: State<Color>,
    backgroundColor: State<Color>,
) {
    val picture = painter ?: drawableRes?.let { painterResource(it) }
    // Exactly the six ICON sizes count as icon-only; they suppress text and use the narrow 8.dp
    // padding.
    val iconOnly = when (size) {
        ButtonSize.ICON, ButtonSize.ICON_L, ButtonSize.ICON_M, ButtonSize.ICON_S,
        ButtonSize.ICON_XS, ButtonSize.ICON_XXS -> true
        else -> false
    }
    // With fixedWidth the row fills the Box. Otherwise it only fills the height, so its content
    // width sizes the Box above the widthIn minimum, and the surface follows through
    // matchParentSize.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = (if (fixedWidth) Modifier.matchParentSize() else Modifier.fillMaxHeight())
            .padding(horizontal = if (compact || iconOnly) 8.dp else 18.dp)
            .align(Alignment.Center),
    ) {
        if (picture != null) {
            // Example: pictureSize null with ICON_L gives 26.dp, ICON_XS or ICON_XXS give 20.dp,
            // and any other size gives 24.dp. A positive value is used as given. 0.dp or less adds
            // no size modifier, so the painter's own size applies.
            val pictureModifier = when {
                pictureSize == null -> when (size) {
                    ButtonSize.ICON_L -> Modifier.size(26.dp)
                    ButtonSize.ICON_XS, ButtonSize.ICON_XXS -> Modifier.size(20.dp)
                    else -> Modifier.size(24.dp)
                }
                pictureSize > 0.dp -> Modifier.size(pictureSize)
                else -> Modifier
            }
            Icon(
                painter = picture,
                contentDescription = null,
                modifier = pictureModifier,
                tint = buttonColor.value,
            )
            // The 8.dp gap appears only when both a picture and text are shown.
            if (text != null && !iconOnly) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        // The text stays on one line and ends in an ellipsis, which keeps it within a fixed width.
        // The font size is 18.sp for XL and L, 15.sp for XS, and 16.sp for the rest, DIALOG
        // included.
        if (text != null && !iconOnly) {
            Text(
                text = text,
                color = buttonColor.value,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = textStyle.copy(
                    fontSize = when (size) {
                        ButtonSize.XL, ButtonSize.L -> 18.sp
                        ButtonSize.XS -> 15.sp
                        else -> 16.sp
                    }
                ),
            )
        }
    }
}
// endregion

// region Tonal
@Composable
fun TonalButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    color: Color? = null,
    enabled: Boolean = true,
    fixedWidth: Boolean = true,
    pictureSize: Dp? = null,
    painter: Painter? = null,
    drawableRes: Int? = null,
    inverted: Boolean = false,
    onClick: () -> Unit,
) {
    // BRAND gets the brand tonal set; every other style gets the plain tonal set.
    val colors: ButtonColors = when (style) {
        ButtonStyle.BRAND -> MainTheme.colors.buttonTonalBrand
        else -> MainTheme.colors.buttonTonal
    }

    val rippleColor = colors.backgroundActive
    val source = remember { MutableInteractionSource() }
    val isPressed = source.collectIsPressedAsState()

    // While the button is pressed, the content colour becomes contentActive.
    val pressedColor = if (isPressed.value) colors.contentActive else colors.content

    // inverted swaps the roles of the two colours. The background takes the press-aware content
    // colour and the label takes the background colour, and the disabled pair is swapped too. A
    // non-null color replaces the label colour in both modes, so the press change no longer shows
    // on the label.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = if (inverted) pressedColor else colors.background,
        contentColor = color ?: if (inverted) colors.background else pressedColor,
        disabledBackgroundColor = if (inverted) colors.contentDisabled else colors.backgroundDisabled,
        disabledContentColor = if (inverted) colors.backgroundDisabled else colors.contentDisabled
    )

    // compact is always false here, so tonal buttons keep their elevation and the 18.dp label
    // padding unless the size is icon-only.
    SizedButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        compact = false,
        source = source,
        colors = buttonColors,
        border = null,
        rippleColor = rippleColor,
        fixedWidth = fixedWidth,
        pictureSize = pictureSize,
        painter = painter,
        drawableRes = drawableRes,
        onClick = onClick
    )
}

/**
 * An icon-only tonal button: the default ICON_M makes a fixed 40.dp square. pictureSize 0.dp makes
 * the icon draw at the painter's own size.
 */
@Composable
fun TonalIconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.ICON_M,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    color: Color? = null,
    enabled: Boolean = true,
    inverted: Boolean = false,
    onClick: () -> Unit,
) {
    TonalButton(
        modifier = modifier,
        size = size,
        style = style,
        color = color,
        enabled = enabled,
        pictureSize = 0.dp,
        painter = icon,
        inverted = inverted,
        onClick = onClick
    )
}
// endregion

@Composable
private fun PreviewButtons() {
    // Wraps the preview in MainTheme so the MainTheme values the buttons read resolve.
    MainTheme {
    }
}

/**
 * Preview in night mode. isSystemInDarkTheme in SizedButton reads this uiMode, so the ripple
 * configuration follows it.
 */
@Composable
@Preview(name = "Кнопки (dark)", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun PreviewDark() {
    PreviewButtons()
}

/**
 * The light counterpart, rendering the same PreviewButtons under day mode.
 */
@Composable
@Preview(name = "Кнопки (light)", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PreviewLight() {
    PreviewButtons()
}
