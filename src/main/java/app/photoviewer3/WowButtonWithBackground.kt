/*
 * Renders the WOW label and fire icon as an accent pill inside an outer box, where enabled decides
 * whether the outer padding and paddedButtonModifier are applied. Composition throws if
 * AppFlavor.instance is unset.
 */
package app.photoviewer3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flavor.AppFlavor
import app.theme.AppThemes
import app.theme.ThemeColors
import app.ui.components.Gap
import app.ui.components.tappable
import app.ui.html.applyIf
import app.ui.html.paddedButtonModifier
import app.ui.resources.asString
import mint.dating.R

/**
 * Кнопка WOW с фоном
 *
 * @param enabled если true, добавляет внешний отступ и оформление кнопки
 * @param size не используется
 * @param padding отступ (применяется только если enabled = true)
 * @param onClick действие при нажатии
 */
@Composable
fun WowButtonWithBackground(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Float = 1f,
    padding: Dp = 8.dp,
    onClick: () -> Unit
) {
    // When enabled is true, padding is added on every side around the pill. With the default 8 dp,
    // a 54 dp-high pill takes at least 70 dp; when enabled is false, the pill sits flush with the
    // caller's bounds.
    Box(
        modifier = modifier
            .alpha(1f)
            .applyIf(enabled, Modifier.padding(padding)),
        contentAlignment = Alignment.Center
    ) {
        // As in WowButton, a null instance stops composition with an IllegalStateException before
        // the pill is emitted.
        if (AppFlavor.instance == null) {
            throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
        }
        // Enabled does not gate clicks: tappable and the accent background apply in both cases,
        // and only paddedButtonModifier is toggled. Padding follows background, so the rounded
        // shape includes the 20 dp and 15 dp insets.
        Row(
            modifier = Modifier
                .applyIf(enabled, paddedButtonModifier())
                .background(
                    ThemeColors.accent,
                    RoundedCornerShape(32.dp)  // Большой радиус для полностью закругленной формы
                )
                .tappable(onClick)
                .padding(horizontal = 20.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Текст
            Text(
                text = R.string.photo_viewer_wow_button_label.asString(),
                color = AppThemes.shapeSmall.current.control,
                style = AppThemes.shapeMedium.current.label
            )

            // Spaces the label and the icon 6 dp apart.
            Gap(Modifier.width(6.dp))

            // Иконка
            Icon(
                painter = painterResource(R.drawable.icn_24_fire),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppThemes.shapeSmall.current.control
            )
        }
    }
}
