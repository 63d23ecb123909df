/*
 * Provides the app's buttons. PrimaryButton, TonalButton and OutlinedButton each pick a color set
 * from AppTheme.colors by ButtonStyle, build ButtonColors (and a border for the outlined one), and
 * hand everything to the private SizedButton. SizedButton sizes a Box from ButtonSize and draws an
 * empty Material Button over the whole box for background, border, ripple and clicks. It then lays
 * an icon, text and counter badge on top in the same content color. Tonal and outlined buttons
 * share one remembered interaction source with that Button, so a press they observe recolors the
 * content.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ripple.ColorRippleTheme
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.Theme
import ru.dalmenix.search2.presentation.ui.appTextStyle

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    buttonSize: ButtonSize = ButtonSize.M,
    buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    isWidthFixed: Boolean = true,
    horizontalPadding: Dp? = null,
    icon: Painter? = null,
    count: Int? = null,
    onClick: () -> Unit,
) {
    // This when lists every ButtonStyle, so adding a style breaks compilation here. The tonal and
    // outlined variants use else and fall back to their plain palette instead.
    val buttonColor = when (buttonStyle) {
        ButtonStyle.PRIMARY -> AppTheme.colors.primaryButton
        ButtonStyle.BRAND -> AppTheme.colors.brandButton
        ButtonStyle.DANGER -> AppTheme.colors.dangerButton
    }
    // No interaction source is passed because these colors never depend on press state.
    // SizedButton creates its own. A null border means no outline is drawn.
    SizedButton(
        modifier = modifier,
        text = text,
        buttonSize = buttonSize,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor.background,
            contentColor = buttonColor.content,
            disabledBackgroundColor = buttonColor.disabledBackground,
            disabledContentColor = buttonColor.disabledContent,
        ),
        border = null,
        rippleColor = buttonColor.ripple,
        isWidthFixed = isWidthFixed,
        horizontalPadding = horizontalPadding,
        icon = icon,
        count = count,
        onClick = onClick,
    )
}

@Composable
fun TonalButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    buttonSize: ButtonSize = ButtonSize.M,
    buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    isWidthFixed: Boolean = true,
    horizontalPadding: Dp? = null,
    icon: Painter? = null,
    count: Int? = null,
    invertedColors: Boolean = false,
    onClick: () -> Unit,
) {
    // Only BRAND has its own tonal palette. PRIMARY and DANGER both get tonalButton.
    val buttonColor = when (buttonStyle) {
        ButtonStyle.BRAND -> AppTheme.colors.tonalBrandButton
        else -> AppTheme.colors.tonalButton
    }
    // Remembered so the same source lives across recompositions. It is handed to the Button inside
    // SizedButton, so presses on that Button are what collectIsPressedAsState sees below.
    val interactionSource = remember { MutableInteractionSource() }
    SizedButton(
        modifier = modifier,
        text = text,
        buttonSize = buttonSize,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = if (interactionSource.collectIsPressedAsState().value) {
            ButtonDefaults.buttonColors(
                backgroundColor = if (invertedColors.not()) buttonColor.background else buttonColor.pressedContent,
                contentColor = if (invertedColors.not()) buttonColor.pressedContent else buttonColor.background,
                disabledBackgroundColor = if (invertedColors.not()) buttonColor.disabledBackground else buttonColor.disabledContent,
                disabledContentColor = if (invertedColors.not()) buttonColor.disabledContent else buttonColor.disabledBackground,
            )
        } else {
            ButtonDefaults.buttonColors(
                backgroundColor = if (invertedColors.not()) buttonColor.background else buttonColor.content,
                contentColor = if (invertedColors.not()) buttonColor.content else buttonColor.background,
                disabledBackgroundColor = if (invertedColors.not()) buttonColor.disabledBackground else buttonColor.disabledContent,
                disabledContentColor = if (invertedColors.not()) buttonColor.disabledContent else buttonColor.disabledBackground,
            )
        },
        border = null,
        rippleColor = buttonColor.ripple,
        isWidthFixed = isWidthFixed,
        horizontalPadding = horizontalPadding,
        icon = icon,
        count = count,
        onClick = onClick,
    )
}

/**
 * Square icon-only variant. text and count are null, and the padding is 0 so the icon can sit
 * centered. isWidthFixed keeps TonalButton's default of true, so ICON yields a 40 by 40 box with a
 * 24 dp icon.
 */
@Composable
fun TonalIconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.ICON,
    buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    invertedColors: Boolean = false,
    onClick: () -> Unit,
) {
    TonalButton(
        modifier = modifier,
        text = null,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        enabled = enabled,
        horizontalPadding = 0.dp,
        icon = icon,
        count = null,
        invertedColors = invertedColors,
        onClick = onClick,
    )
}

@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    buttonSize: ButtonSize = ButtonSize.M,
    buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    isWidthFixed: Boolean = true,
    horizontalPadding: Dp? = null,
    icon: Painter? = null,
    count: Int? = null,
    onClick: () -> Unit,
) {
    // As with the tonal button, only BRAND selects a separate palette.
    val buttonColor = when (buttonStyle) {
        ButtonStyle.BRAND -> AppTheme.colors.outlinedBrandButton
        else -> AppTheme.colors.outlinedButton
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // XL and L buttons get a 1.5 dp stroke. Every other size gets 1 dp.
    val borderWidth = when (buttonSize) {
        ButtonSize.XL,
        ButtonSize.L,
        -> 1.5.dp
        else -> 1.dp
    }
    // The border is built here because BorderStroke is not part of ButtonColors, so it must track
    // press state itself. When disabled, it always uses disabledContent, pressed or not.
    val borderStroke = if (isPressed.value) {
        BorderStroke(width = borderWidth, color = if (enabled) buttonColor.pressedContent else buttonColor.disabledContent)
    } else {
        BorderStroke(width = borderWidth, color = if (enabled) buttonColor.content else buttonColor.disabledContent)
    }
    SizedButton(
        modifier = modifier,
        text = text,
        buttonSize = buttonSize,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = if (isPressed.value) {
            // The background stays the same when pressed. Only the text, icon and badge color
            // switch to pressedContent.
            ButtonDefaults.buttonColors(
                backgroundColor = buttonColor.background,
                contentColor = buttonColor.pressedContent,
                disabledBackgroundColor = buttonColor.disabledBackground,
                disabledContentColor = buttonColor.disabledContent,
            )
        } else {
            ButtonDefaults.buttonColors(
                backgroundColor = buttonColor.background,
                contentColor = buttonColor.content,
                disabledBackgroundColor = buttonColor.disabledBackground,
                disabledContentColor = buttonColor.disabledContent,
            )
        },
        border = borderStroke,
        rippleColor = buttonColor.ripple,
        isWidthFixed = isWidthFixed,
        horizontalPadding = horizontalPadding,
        icon = icon,
        count = count,
        onClick = onClick
    )
}

/**
 * Shared renderer behind every public button. The size tables below give height, fixed width, icon
 * size and font size for each ButtonSize. The color parameters decide both the Button's fill and
 * the overlay content's color.
 */
@Composable
private fun SizedButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    buttonSize: ButtonSize = ButtonSize.M,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    rippleColor: Color = MaterialTheme.colors.l,
    shape: Shape = AppTheme.shapes.button,
    textStyle: TextStyle = AppTheme.typography.button,
    isFlat: Boolean = true,
    isWidthFixed: Boolean = true,
    horizontalPadding: Dp? = null,
    icon: Painter? = null,
    count: Int? = null,
    onClick: () -> Unit,
) {
    // This when lists every ButtonSize. XL and L share 48 dp. ICON and ICON_L match their fixed
    // widths so they come out square.
    val buttonHeight = when (buttonSize) {
        ButtonSize.XL,
        ButtonSize.L,
        -> 48.dp
        ButtonSize.M -> 40.dp
        ButtonSize.S -> 36.dp
        ButtonSize.XS -> 32.dp
        ButtonSize.ICON -> 40.dp
        ButtonSize.ICON_L -> 56.dp
    }
    // The caller's modifier is applied before the height. Under Compose's outer-constraint-wins
    // sizing, a height set in that modifier takes precedence over buttonHeight.
    var boxModifier = Modifier.then(modifier).height(buttonHeight)
    // Without a fixed width, the Box takes its width from the Row alone, because the Button uses
    // matchParentSize and never affects the Box's size.
    if (isWidthFixed) {
        boxModifier = boxModifier.width(
            when (buttonSize) {
                ButtonSize.XL -> 328.dp
                ButtonSize.L -> 300.dp
                ButtonSize.M -> 190.dp
                ButtonSize.S -> 158.dp
                ButtonSize.XS -> 120.dp
                ButtonSize.ICON -> 40.dp
                ButtonSize.ICON_L -> 56.dp
            }
        )
    }
    Box(modifier = boxModifier) {
        // The button only draws background, border and ripple; its content is laid out on top of it.
        CompositionLocalProvider(LocalRippleTheme provides ColorRippleTheme(rippleColor)) {
            // The Button fills the box and handles clicks, ripple, border and background. Its
            // content is empty because the visible content is drawn by the Row below.
            Button(
                onClick = onClick,
                modifier = Modifier.matchParentSize(),
                enabled = enabled,
                interactionSource = interactionSource,
                elevation = if (!isFlat) {
                    ButtonDefaults.elevation()
                } else {
                    ButtonDefaults.elevation(
                        defaultElevation = AppTheme.elevations.defaultElevation,
                        pressedElevation = AppTheme.elevations.pressedElevation,
                    )
                },
                shape = shape,
                border = border,
                colors = colors,
                content = {},
            )
        }
        // The same enabled-dependent colors the Button uses are read back as state. This keeps the
        // overlay and the badge in step with the Button's fill and disabled look.
        val contentColor by colors.contentColor(enabled)
        val bgColor by colors.backgroundColor(enabled)
        // The overlay is not the Button's content, so it would not inherit the Button's content
        // color and must be given it here. Setting content alpha to the color's own alpha stops
        // Icon and Text from applying a different alpha on top.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalContentAlpha provides contentColor.alpha,
        ) {
            // With a fixed width, the Row fills the box and centers its children. Otherwise it
            // fills only the height and sizes to its content. Padding defaults to 18 dp per side,
            // so a fixed S button leaves 158 − 36 = 122 dp for icon, gap and text.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = (if (isWidthFixed) Modifier.matchParentSize() else Modifier.fillMaxHeight())
                    .padding(horizontal = horizontalPadding ?: 18.dp)
                    .align(Alignment.Center),
            ) {
                // Only ICON and ICON_L set an icon size (24 and 26 dp). Other sizes leave the
                // Icon's modifier empty.
                if (icon != null) {
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = when (buttonSize) {
                            ButtonSize.ICON -> Modifier.size(24.dp)
                            ButtonSize.ICON_L -> Modifier.size(26.dp)
                            else -> Modifier
                        },
                    )
                    // The 8 dp gap is added only when an icon and text are both present.
                    if (text != null) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
                if (text != null) {
                    // Always a single line that is cut with an ellipsis rather than wrapped, so
                    // long labels never grow the fixed height.
                    Text(
                        text = text,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = textStyle.copy(
                            fontSize = when (buttonSize) {
                                // Text passed with an icon size is drawn at 0 sp. XL and L use 18
                                // sp, M and S use 16 sp, and XS uses 15 sp.
                                ButtonSize.ICON,
                                ButtonSize.ICON_L,
                                -> 0.sp
                                ButtonSize.XL,
                                ButtonSize.L,
                                -> 18.sp
                                ButtonSize.M,
                                ButtonSize.S,
                                -> 16.sp
                                ButtonSize.XS -> 15.sp
                            }
                        ),
                    )
                    // The badge is nested inside the text branch, so a count given without text is
                    // never shown.
                    if (count != null) {
                        Spacer(modifier = Modifier.width(8.dp))
                        // Counter badge with the button colors swapped.
                        Surface(
                            modifier = Modifier.size(18.dp),
                            shape = CircleShape,
                            color = contentColor,
                            contentColor = bgColor,
                        ) {
                            // The count is centered in the 18 dp circle and drawn in the button's
                            // background color.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = count.toString(),
                                    style = appTextStyle(MaterialTheme.typography.d).copy(fontWeight = FontWeight.c),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Same body as PreviewDark. Nothing in this function picks a light or dark theme.
 */
@Composable
private fun PreviewLight() {
    PreviewButtons()
}

@Composable
private fun PreviewDark() {
    PreviewButtons()
}

/**
 * Wraps the buttons in Theme and stacks one of each kind at default settings: M size, PRIMARY
 * style and fixed width, so each is 190 by 40 dp.
 */
@Composable
private fun PreviewButtons() {
    Theme {
        Column {
            PrimaryButton(text = "Primary", onClick = {})
            TonalButton(text = "Tonal", onClick = {})
            OutlinedButton(text = "Outlined", onClick = {})
        }
    }
}
