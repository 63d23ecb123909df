/*
 * Renders the WOW action in one of two layouts chosen by enabled: a pill holding the label and a
 * fire icon, or the icon alone at the right end of an accent shape that fills the caller's bounds.
 * Both branches throw if AppFlavor.instance is unset, use size as alpha and pass onClick to
 * tappable on the coloured surface. The text and icon use the control colour on an accent
 * background.
 */
package app.photoviewer3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flavor.AppFlavor
import app.theme.AppThemes
import app.theme.ThemeColors
import app.ui.components.Gap
import app.ui.components.tappable
import app.ui.resources.asString
import mint.dating.R

/**
 * Кнопка WOW с различными состояниями:
 * - enabled = true: Кнопка со шрифтом из theme и иконкой
 * - enabled = false: Только иконка на круглом фоне, без текста
 *
 * @param enabled если true, показывает кнопку со шрифтом; если false, только иконку
 * @param size прозрачность кнопки
 * @param onClick действие при нажатии
 */
@Composable
fun WowButton(
    enabled: Boolean,
    size: Float,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The enabled flag only picks the layout; onClick is wired in both branches, so false still
    // leaves the icon tappable.
    if (enabled) {
        // Состояние enabled = true: Кнопка со шрифтом из theme
        if (AppFlavor.instance == null) {
            // This is thrown during composition, before anything is emitted, so a null instance
            // aborts this button instead of drawing part of it.
            throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        }
        // Background and tappable come before padding, so the accent shape covers the 20 dp side
        // insets and 15 dp top and bottom insets. With the 24 dp icon the pill is at least 54 dp
        // high, and the 32 dp radius exceeds half of that (27 dp), so both ends are full
        // semicircles.
        Row(
            modifier = modifier
                .alpha(size)
                .background(
                    ThemeColors.accent,
                    RoundedCornerShape(32.dp)  // Большой радиус для полностью закругленной формы
                )
                .tappable(onClick)
                .padding(horizontal = 20.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = R.string.photo_viewer_wow_button_label.asString(),
                color = AppThemes.shapeSmall.current.control,
                style = AppThemes.shapeMedium.current.label
            )
            Gap(Modifier.width(6.dp))
            Icon(
                painter = painterResource(R.drawable.icn_24_fire),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppThemes.shapeSmall.current.control
            )
        }
    } else {
        // Состояние enabled = false: Только иконка без текста
        if (AppFlavor.instance == null) {
            // The same check is repeated here so the icon-only layout also fails when the instance
            // is null.
            throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        }
        // fillMaxSize takes all the space the caller's modifier allows, and CircleShape makes that
        // a circle if it is square or a pill if it is not. The end padding lies inside the
        // background, so with CenterEnd the icon's right edge sits 13 dp from the shape's right
        // edge.
        Box(
            modifier = modifier
                .alpha(size)
                .fillMaxSize()
                .background(ThemeColors.accent, CircleShape)
                .tappable(onClick)
                .padding(end = 13.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Icon(
                painter = painterResource(R.drawable.icn_24_fire),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppThemes.shapeSmall.current.control
            )
        }
    }
}
