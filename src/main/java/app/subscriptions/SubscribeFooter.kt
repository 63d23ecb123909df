/*
 * Draws the bottom of the subscription screen as a full-width column: a large subscribe button, an
 * 8 dp gap, a centred renewal hint, and a centred agreement link. The caller owns all state. The
 * enabled flag only switches the button on or off, and its clicks go to onSubscribeClick. The
 * checked flag controls the agreement link: while it is false the link is drawn at half opacity
 * and ignores taps, and once it is true taps reach onAgreementClick.
 */
package app.subscriptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.StyledButton
import app.theme.AppThemes
import app.ui.compose.VerticalSpacer
import mint.dating.R

@Composable
fun SubscribeFooter(
    enabled: Boolean,
    checked: Boolean,
    onSubscribeClick: () -> Unit,
    onAgreementClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With the large font scale flag set, the button uses a different label resource.
    val isTablet = AppThemes.isLargeFontScale()

    // Remembered so the same interaction source survives recomposition instead of a new one being
    // created on every redraw.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Footer:
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp)
    ) {
        // Кнопка подписки
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(
                id = if (isTablet) {
                    // Large font scale gets the profileUpText label, and normal scale gets the
                    // regular subscribe label.
                    R.string.profileUpText
                } else {
                    R.string.clouds_top_subscribe_button
                }
            ),
            enabled = enabled,
            size = ButtonSize.XL,
            onClick = onSubscribeClick
        )

        // Отступ между кнопкой подписки и правилами
        VerticalSpacer(8.dp)
        // Текст про продление подписки
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.clouds_top_subscribe_renewal_hint),
            color = AppThemes.shapeSmall.current.textSecondary,
            textAlign = TextAlign.Center,
            style = AppThemes.shapeMedium.current.caption
        )
        // Пользовательское соглашение
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(
                    if (!checked) {
                        // Half opacity while checked is false matches the clickable below, which
                        // is disabled by the same flag, so the link looks inactive exactly when it
                        // is inactive.
                        0.5f
                    } else {
                        1.0f
                    }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = checked,
                    onClick = onAgreementClick
                ),
            text = stringResource(id = R.string.base_agreement),
            color = AppThemes.shapeSmall.current.textLink,
            textAlign = TextAlign.Center,
            style = AppThemes.shapeMedium.current.captionLink
        )
    }
}
