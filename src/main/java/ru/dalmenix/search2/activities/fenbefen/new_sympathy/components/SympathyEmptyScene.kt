/*
 * Draws an empty-state block: a fixed illustration, then an optional headline, an optional
 * description and an optional brand-style button, centred in a column on the theme's main
 * background. Each nullable argument is simply left out when null. The spacers between the parts
 * are drawn unconditionally. A private preview renders the scene full-screen with sample strings
 * inside MainTheme.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * The caller's modifier decides the size; with the default Modifier the column only wraps its
 * content, so the centring arrangement has no extra room to act on.
 */
@Composable
fun SympathyEmptyScene(
    modifier: Modifier = Modifier,
    text: String?,
    description: String?,
    buttonText: String?,
    onClick: (() -> Unit)?
) {
    Column(
        modifier = modifier
            .background(MainTheme.colors.backgroundMain),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.pic_spread_arms),
            contentDescription = null
        )

        // These spacers do not depend on the optional parts, so with text and description both
        // null the 16 + 4 + 16 = 36 dp of gaps still sit between the image and the button.
        Spacer(modifier = Modifier.height(16.dp))
        text?.let {
            Text(
                text = text,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(380),
                    fontStyle = FontStyle.Normal,
                    lineHeight = 22.sp
                ),
                color = MainTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        description?.let {
            Text(
                text = it,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(380),
                    fontStyle = FontStyle.Normal,
                    lineHeight = 22.sp
                ),
                color = MainTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        buttonText?.let {
            // A null onClick still yields a visible, tappable button that does nothing, because
            // the handler uses a safe call.
            PrimaryButton(text = buttonText, style = ButtonStyle.BRAND, onClick = { onClick?.invoke() })
        }
    }
}

@Composable
@Preview
private fun SympathyEmptyScenePreview() {
    MainTheme {
        SympathyEmptyScene(
            modifier = Modifier.fillMaxSize(),
            text = "Текст",
            description = "Текст подписи",
            buttonText = "Button", onClick = {})
    }
}
