package ru.dalmenix.search2.presentation.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.ActionItem
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.ProvideAppTheme
import ud.DrawableResources

@Composable
/**
 * Внутренняя функция для отрисовки градиентной кнопки с опциональным текстом, иконкой и значком.
 *
 * @param modifier Модификатор для настройки внешнего вида кнопки.
 * @param text Текст, отображаемый на кнопке. Если null, текст не отображается.
 * @param enabled Флаг, определяющий, активна ли кнопка.
 * @param gradientColors Список цветов для градиента фона кнопки.
 * @param contentColor Цвет текста и иконки на кнопке.
 * @param shape Форма контура кнопки.
 * @param textStyle Стиль отображения текста.
 * @param isFlat Если true, используются значения тени из темы приложения.
 * @param isWidthFixed Если true, ширина кнопки будет фиксированной.
 * @param horizontalPadding Отступ по горизонтали для содержимого кнопки.
 * @param icon Опциональная иконка, отображаемая слева от текста.
 * @param count Опциональное число, отображаемое в значке справа от текста.
 * @param onClick Функция, вызываемая при нажатии на кнопку.
 */
private fun GradientButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    gradientColors: List<Color> = listOf(AppTheme.colors.buttonGradient),
    contentColor: Color = AppTheme.colors.onGradient,
    shape: Shape = AppTheme.shapes.large,
    textStyle: TextStyle = AppTheme.typography.largeMediumWhite,
    isFlat: Boolean = true,
    isWidthFixed: Boolean = true,
    horizontalPadding: Dp? = null,
    icon: Painter? = null,
    count: Int? = null,
    onClick: () -> Unit
) {
    // Height is always 36.dp. With isWidthFixed the width is pinned to 142.dp; otherwise the
    // caller's modifier or the content sets it.
    var actualModifier = modifier
        .height(36.dp).then(
            if (isWidthFixed) Modifier.width(142.dp) else Modifier
        )

    // This solid colour shows only where the gradient Box does not cover. An empty gradientColors
    // list falls back to Color.Green here and in the badge.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = gradientColors.firstOrNull() ?: Color.Green,
        contentColor = contentColor
    )

    // When isFlat is false the Material default elevation applies. When it is true, the theme's
    // buttonElevation and buttonPressedElevation are used.
    val elevation = if (!isFlat) {
        ButtonDefaults.elevation()
    } else {
        ButtonDefaults.elevation(
            defaultElevation = AppTheme.dimensions.buttonElevation,
            pressedElevation = AppTheme.dimensions.buttonPressedElevation
        )
    }

    // Content padding is zero so the gradient Box can fill the button edge to edge. Inner spacing
    // comes from the Box padding instead.
    Button(
        modifier = actualModifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp),
        onClick = { onClick() }
    ) {
        // The button's height and fixed width are applied again so the gradient covers the
        // whole button area. Horizontal padding defaults to 12.dp at the fixed 142.dp width,
        // which leaves 118.dp for content, and to 32.dp when the width follows the content.
        Box(
            modifier = Modifier
                .height(36.dp).then(
                    if (isWidthFixed) Modifier.width(142.dp) else Modifier
                )
                .background(
                    Brush.horizontalGradient(
                        colors = gradientColors,
                    )
                )
                .padding(horizontal = horizontalPadding ?: if (isWidthFixed) 12.dp else 32.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Отображаем иконку, если она предоставлена
                icon?.let {
                    Icon(painter = it, contentDescription = null)
                    // The 8.dp gap is added only when both an icon and text are present.
                    text?.let {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
                // Отображаем текст
                text?.let {
                    // Text stays on one line and is cut with an ellipsis rather than growing past
                    // the fixed size.
                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = textStyle
                    )
                    // Добавляем значок с числом, если он предоставлен
                    count?.let {
                        // The badge is drawn only inside the text branch, so a count without text
                        // is not shown.
                        Spacer(modifier = Modifier.width(8.dp))
                        // The badge inverts the colours: it is filled with contentColor and its
                        // digits use the first gradient colour. It is a fixed 18.dp circle
                        // whatever the number's length.
                        Surface(
                            modifier = Modifier.size(18.dp),
                            shape = CircleShape,
                            color = contentColor,
                            contentColor = gradientColors.firstOrNull() ?: Color.Green
                        ) {
                            Text(text = it.toString())
                        }
                    }
                }
            }
        }
    }
}

@Composable
/**
 * Функция для создания ссылки виде кнопки.
 *
 * @param text Текст, отображаемый на кнопке.
 * @param modifier Модификатор для настройки внешнего вида кнопки.
 * @param enabled Флаг, определяющий, активна ли кнопка.
 * @param icon Опциональная иконка, отображаемая на кнопке.
 * @param isWidthFixed Если true, ширина кнопки будет фиксированной.
 * @param isColored Определяет цвет текста кнопки.
 * @param onClick Функция, вызываемая при нажатии на кнопку.
 */
fun LinkButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    isWidthFixed: Boolean = true,
    isColored: Boolean = false,
    onClick: () -> Unit
) {
    // Two equal grey stops give a plain grey fill through the gradient path. isColored picks
    // onAccentBlue, otherwise onAccentViolet.
    GradientButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        gradientColors = listOf(Color.Gray, Color.Gray),
        contentColor = if (isColored) AppTheme.colors.onAccentBlue else AppTheme.colors.onAccentViolet,
        icon = icon,
        isWidthFixed = isWidthFixed,
        onClick = onClick
    )
}

@Composable
/**
 * Функция, отображающая кнопку "Больше" с выпадающим меню.
 *
 * Кнопка с иконкой, при нажатии на которую открывается выпадающее меню с элементами
 * действий, переданными в параметре [items]. Используется для отображения дополнительных
 * опций или действий в интерфейсе приложения.
 *
 * @param items Список элементов действий, которые будут отображены в выпадающем меню.
 */
fun MoreButton(
    items: List<ActionItem>
) {
    // Состояние для контроля раскрытия выпадающего меню
    var expanded by remember { mutableStateOf(false) }

    // The icon toggles the menu, and a tap outside closes it through onDismissRequest. The inner
    // Box sits at the top end, so the menu is positioned from there with a 4.dp inset.
    Box(contentAlignment = Alignment.TopEnd) {
        // Кнопка с иконкой, открывающая выпадающее меню
        PicButton(
            iconId = DrawableResources.moreIcon,
            action = { expanded = !expanded }
        )

        Box(modifier = Modifier.padding(4.dp)) {
            // Выпадающее меню с элементами действий
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // With an empty list the icon still opens the menu, which then has no entries.
                items.forEach { item ->
                    MenuItem(item)
                }
            }
        }
    }
}

@Composable
/**
 * Кнопка с иконкой.
 *
 * @param iconId ID иконки, отображаемой на кнопке
 * @param modifier Модификатор для настройки внешнего вида кнопки
 * @param labelId ID строки описания для доступности (accessibility), если есть
 * @param enabled Флаг, определяющий, активна ли кнопка
 * @param action Функция, вызываемая при нажатии на кнопку
 */
fun PicButton(
    iconId: Int,
    modifier: Modifier = Modifier,
    labelId: Int? = null,
    enabled: Boolean = true,
    action: () -> Unit
) {
    // Кнопка с иконкой внутри
    IconButton(
        modifier = modifier,
        enabled = enabled,
        onClick = action
    ) {
        // Without labelId the icon gets no content description, so accessibility services treat it
        // as decorative.
        Icon(
            painter = painterResource(iconId),
            contentDescription = labelId?.let { stringResource(it) }
        )
    }
}

@Preview
@Composable
/**
 * Функция для предпросмотра кнопок.
 */
private fun PreviewButtons() {
    // Оборачиваем содержимое в тему приложения
    ProvideAppTheme {
        // Вызываем composable кнопки для предпросмотра
        LinkButton("Test", onClick = {})
    }
}

@Preview(group = "Themes", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(
    group = "Themes",
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewDark() {
    PreviewButtons()
}

@Preview(group = "Themes", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun PreviewLight() {
    PreviewButtons()
}
