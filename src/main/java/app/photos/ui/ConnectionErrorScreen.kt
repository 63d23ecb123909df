/*
 * Draws a full-screen, centered error state on the theme background: an alert icon, a title, a
 * body text and one button. The caller supplies every string and the click handler. The button
 * color defaults to the current theme accent, and the same color fills both of the button's
 * background states.
 */
package app.photos.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.theme.ButtonColors
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import mint.dating.R

/**
 * The default for buttonColor is read from LocalAppColors at composition time, so it follows the
 * active theme unless the caller passes a color. The caller's modifier is applied first, then
 * fillMaxSize and background are chained after it.
 */
@Composable
internal fun showConnectionError(
    modifier: Modifier,
    title: String,
    text: String,
    buttonText: String,
    buttonColor: Color = LocalAppColors.current.accent,
    onButtonClick: () -> Unit,
) {
    // Arrangement.Center keeps the whole group in the vertical middle, and each child is centered
    // horizontally, so the spacers below set the only gaps between items.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription means accessibility services skip the icon, and the title text
        // carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_connection_alert),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Title and body both get 24dp side padding and centered alignment, so long strings wrap
        // short of the screen edges. They differ only in color, textPrimary versus textSecondary,
        // and in style, title versus body.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body,
        )
        // The gap before the button is 24dp, larger than the 16dp gaps between the icon and the
        // two texts.
        Spacer(modifier = Modifier.height(24.dp))
        // CUSTOM variant with explicit ButtonColors: white content and buttonColor used for both
        // background and backgroundActive, so the two states look the same. checked is fixed to
        // false.
        StyledButton(
            text = buttonText,
            size = ButtonSize.L,
            variant = ButtonVariant.CUSTOM,
            colors = ButtonColors(
                content = Color.White,
                background = buttonColor,
                backgroundActive = buttonColor,
            ),
            checked = false,
            onClick = onButtonClick,
        )
    }
}
