/*
 * Builds the app's button composables on top of Material Button and IconButton. GradientButton is
 * the shared private base: LinkButton passes it a transparent color pair and the theme's link
 * colors, while the gradient and sizing rules live only in the base. PicButton draws an icon-only
 * or labelled button with an optional count badge. MoreButton reuses PicButton as the anchor of a
 * dropdown and keeps the open state in remembered local state, which both dismissal and each item
 * clear. Two previews render the same sample column under night and day UI modes.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.data.MenuItemVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * Базовая реализация кнопок: фон — градиент по [colors] (одноцветный = Brush.linearGradient([c, c])).
 * Высота 36, ширина 142 (если fixedWidth). При [flat] = false у кнопки стандартная тень.
 */
@Composable
private fun GradientButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    colors: List<Color> = MainTheme.colors.buttonPassiveBg.toList(),
    contentColor: Color = MainTheme.colors.buttonContent,
    shape: Shape = MainTheme.shapes.button,
    style: TextStyle = MainTheme.typography.buttonLabel,
    flat: Boolean = true,
    fixedWidth: Boolean = true,
    iconSize: Dp? = null,
    icon: Painter? = null,
    labelId: Int? = null,
    onClick: () -> Unit
) {
    // Resolved only when a label id is given; the text becomes the icon's accessibility
    // description, and with no id the icon has no description.
    val contentDescription: String? = if (labelId != null) stringResource(labelId) else null

    // Height is always fixed at 36dp; width is pinned to 142dp only with fixedWidth, otherwise the
    // button wraps its content.
    val baseModifier = modifier.height(36.dp)
    val finalModifier = if (fixedWidth) {
        baseModifier.width(142.dp)
    } else {
        baseModifier
    }

    // The last color also becomes the Material background under the gradient, so an empty list
    // falls back to Color.Unspecified instead of failing on last().
    val lastColor = if (colors.isNotEmpty()) colors.last() else Color.Unspecified
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = lastColor,
        contentColor = contentColor
    )

    // Zero content padding lets the gradient Box reach the button's edges; a null elevation
    // removes the shadow when flat is true.
    Button(
        onClick = onClick,
        modifier = finalModifier,
        enabled = enabled,
        elevation = if (flat) null else ButtonDefaults.elevation(),
        shape = shape,
        colors = buttonColors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // With fixedWidth the box fills the 142x36 area; otherwise it only fills the height, and
        // its width follows the row. A single color such as [A] is doubled to [A, A] so
        // linearGradient always gets the two colors it needs, and an empty list gives a pair of
        // Unspecified.
        Box(
            modifier = (if (fixedWidth) Modifier.fillMaxSize() else Modifier.fillMaxHeight())
                .background(Brush.linearGradient(if (colors.size > 1) colors else listOf(lastColor, lastColor))),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon comes before the text in the row; either may be null, and with both
                // null the button is an empty gradient bar.
                if (icon != null) {
                    Icon(
                        painter = icon,
                        contentDescription = contentDescription,
                        modifier = if (iconSize != null) Modifier.size(iconSize) else Modifier,
                        tint = contentColor
                    )
                }
                if (text != null) {
                    Text(
                        text = text,
                        color = contentColor,
                        style = style
                    )
                }
            }
        }
    }
}

/**
 * Кнопка тип ссылка: фон прозрачный,
 * а текст и иконка берутся из [MainTheme.colors.buttonLinkContent] (или buttonLinkContentColored, если colored).
 */
@Composable
fun LinkButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    fixedWidth: Boolean = true,
    iconSize: Dp? = null,
    colored: Boolean = false,
    onClick: () -> Unit
) {
    // Both gradient stops are transparent, so the background and gradient draw nothing and only
    // the tinted content shows; the shadow stays off because flat keeps its default.
    GradientButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        colors = listOf(Color.Transparent, Color.Transparent),
        contentColor = if (colored) MainTheme.colors.buttonLinkContentColored else MainTheme.colors.buttonLinkContent,
        fixedWidth = fixedWidth,
        iconSize = iconSize,
        icon = icon,
        onClick = onClick
    )
}

/**
 * Кнопка «...» с контекстным меню: PicButton с ic_dotmenu + DropdownMenu по [items].
 */
@Composable
fun MoreButton(
    items: List<MenuItemVO>
) {
    // Remembered across recompositions; tapping the dots flips it, while an outside tap or an
    // item's callback sets it back to false.
    var expanded by remember { mutableStateOf(false) }

    // TopEnd keeps the dots button at the top-right of the box, and the inner 4dp-padded box is
    // where the menu anchors.
    Box(contentAlignment = Alignment.TopEnd) {
        PicButton(
            iconId = R.drawable.ic_dotmenu,
            labelId = R.string.menu_item_even_more,
            action = { expanded = !expanded }
        )
        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Each item receives a lambda that closes the menu, so choosing one hides the list
                // without the caller handling any state.
                items.forEach { menu ->
                    MenuItem(
                        menu,
                        { expanded = false }
                    )
                }
            }
        }
    }
}

/**
 * Кнопка с иконкой без фона: IconButton (размер [buttonSize], если задан) + тонирование [tint]/LocalContentColor.
 *
 * @param badgeCount счётчик для бейджа в правом верхнем углу.
 *                   `0` или `null` — бейдж скрыт. Значения > 99 отображаются как "99+".
 */
@Composable
fun PicButton(
    iconId: Int,
    modifier: Modifier = Modifier,
    labelId: Int? = null,
    enabled: Boolean = true,
    buttonSize: Dp? = null,
    badgeCount: Int? = null,
    tint: Color? = null,
    action: () -> Unit
) {
    // Used only by the plain IconButton branch; the labelled branch passes the resolved string
    // directly.
    val iconContentDescription = if (labelId != null) stringResource(labelId) else null

    // Size applies only when buttonSize is given; the 0.5 alpha dims the whole button when it is
    // disabled, on top of the enabled flag passed to the button itself.
    val iconButtonModifier: Modifier = if (buttonSize == null) {
        Modifier
    } else {
        Modifier.size(buttonSize)
    }.alpha(if (enabled) 1f else 0.5f)

    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        // A labelled button shows its label under the icon.
        if (labelId != null) {
            // A null tint falls back to the ambient LocalContentColor, the same as in the
            // icon-only branch.
            WordIconButton(painterResource(iconId), stringResource(labelId), tint ?: LocalContentColor.current, action, iconButtonModifier, enabled)
        } else IconButton(
            onClick = action,
            modifier = iconButtonModifier,
            enabled = enabled
        ) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = iconContentDescription,
                tint = tint ?: LocalContentColor.current
            )
        }

        // Zero, negative and null counts all hide the badge.
        val count = badgeCount?.takeIf { it > 0 }
        if (count != null) {
            // Because it is drawn after the button inside a TopEnd box, the badge overlaps the
            // button's top-right corner, shifted 4dp down; the 18dp minimum in each direction
            // keeps a single digit circular.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .widthIn(min = 18.dp)
                    .heightIn(min = 18.dp)
                    .offset(y = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // matchParentSize makes the circle follow the text's measured size instead of
                // adding to it, so a wide label like 99+ stretches the circle into a pill.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(MainTheme.colors.badgeBg, CircleShape)
                )
                // Counts over 99 are capped: 7 shows "7" and 150 shows "99+". Converting 12dp to
                // sp divides out the font scale, so the badge text keeps its pixel size when the
                // user enlarges fonts.
                Text(
                    text = if (count > 99) "99+" else count.toString(),
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = MainTheme.colors.badgeFg,
                    style = TextStyle(
                        fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                        fontWeight = FontWeight.W600
                    ).verticalAlignment()
                )
            }
        }
    }
}

/**
 * The dark and light previews render the same sample through PreviewButtons and differ only in
 * uiMode.
 */
@Preview(name = "Кнопки (dark)", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() {
    PreviewButtons()
}

@Preview(name = "Кнопки (light)", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun PreviewLight() {
    PreviewButtons()
}

@Composable
private fun PreviewButtons() {
    // Wrapped in MainTheme, whose colors, shapes and typography the buttons read for their
    // defaults.
    MainTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Shows the default fixed-width, uncolored link style and an unlabelled icon button
            // with no badge.
            LinkButton(
                text = "Кнопка ссылки",
                onClick = { }
            )
            PicButton(
                iconId = R.drawable.ic_dotmenu,
                action = { }
            )
        }
    }
}
